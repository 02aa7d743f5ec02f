/*
 * Click handler that finishes the given TabTidalMgtActivity, whichever view was clicked.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	 
    FinishClickListener(TabTidalMgtActivity activity) {
        super();
        this.activity = activity;
    }
 
    private TabTidalMgtActivity activity = null;
 
    @Override
    public void onClick(View v) {
        activity.finish();
    }
 
}
