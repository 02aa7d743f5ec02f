/*
 * Closes the current-queue screen when the back button is clicked.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final CurrPlayListActivity activity;

    BackClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
