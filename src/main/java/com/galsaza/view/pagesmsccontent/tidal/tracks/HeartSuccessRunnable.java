/*
 * Success path of HeartCallback. It toggles the favorite flag, puts the plain heart drawable back
 * on the button, closes the progress dialog, shows the success message and asks the home fragment
 * to reload its data.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.tidal.TidalHomeFragment;

final class HeartSuccessRunnable implements Runnable {
    final HeartCallback parent;

    HeartSuccessRunnable(HeartCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.favorite = !parent.fragment.favorite;
        parent.fragment.heartButton.setBackgroundResource(R.drawable.select_icon_heart);
        WAApplication.instance.showProgress(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), parent.fragment.resources.getString(R.string.sourcemanage_tidal_017));
        TidalHomeFragment.loadHomeData();
    }
}
