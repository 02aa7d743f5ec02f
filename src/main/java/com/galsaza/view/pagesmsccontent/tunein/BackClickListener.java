package com.galsaza.view.pagesmsccontent.tunein;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Back on a TuneIn page opened from another one (browse, search, my stations): returns to the page
 * below it on the back stack.
 */
final class BackClickListener implements View.OnClickListener {
    final Fragment owner;

    BackClickListener(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
