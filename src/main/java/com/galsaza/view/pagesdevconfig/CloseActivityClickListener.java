/*
 * Click handler that closes the about-device screen and plays a slide-out exit animation with no
 * enter animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

import com.galsaza.AiDu.R;

final class CloseActivityClickListener implements View.OnClickListener {
    
    final AboutDeviceActivity activity;

    CloseActivityClickListener(AboutDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        // Called right after finish() so this transition is used for the close.
        this.activity.overridePendingTransition(0, R.anim.push_right_out);
    }
}
