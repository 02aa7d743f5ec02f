/*
 * Closes the rename screen when the cancel image is tapped, without saving anything.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;

final class AliasCancelClickListener implements View.OnClickListener {

    final AliasSettingActivity activity;

    AliasCancelClickListener(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the activity's cancel view triggers the close; clicks from any other view are
        // ignored.
        if(v==activity.cancelView){
            ActivityHelper.getInstance();
            ActivityHelper.detach(activity);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

}
