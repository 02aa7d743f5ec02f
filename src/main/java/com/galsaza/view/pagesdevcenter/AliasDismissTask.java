/*
 * Timer task that hides the progress indicator once the save delay expires and closes the rename
 * screen with the slide-out animation. It runs on the Timer's own thread, not the UI thread.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class AliasDismissTask extends TimerTask {

    final AliasSettingActivity activity;

    AliasDismissTask(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
        ActivityHelper.getInstance();
        ActivityHelper.detach(activity);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
