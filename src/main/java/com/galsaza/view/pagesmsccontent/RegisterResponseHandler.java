/*
 * Click listener for the left menu fragment. When the fragment is still attached to an activity,
 * it starts LocalSettingActivity and slides it in.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;

/** The left menu's settings button opens the app's local settings. */
final class RegisterResponseHandler implements View.OnClickListener {
    final LeftMenuFragment fragment;

    RegisterResponseHandler(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() returns null once the fragment is detached, so a late click is ignored.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LocalSettingActivity.class));
            // The enter animation is push_left_in and the exit animation is 0. The call must
            // follow startActivity to apply to that transition.
            fragment.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
        }
    }
}
