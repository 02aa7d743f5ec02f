/*
 * Hosts the TIDAL entry in the left menu and at once replaces itself with TidalHomeFragment in the
 * container it was added to.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

/**
 * The left menu's TIDAL page: it hands its container over to the TIDAL home page
 * (TidalHomeFragment, which checks the sign-in on the speaker and opens the sign-in page when
 * needed).
 */
public final class TidalMainFragment extends MusicPagerFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.act_tidal_host;
    }

    @Override
    public void initData() {
        // The swap is posted rather than done inside initData, so it runs after the current setup
        // pass has finished.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // By the time the post runs the fragment may have been removed; without a check,
                // getActivity would be null.
                if (isAdded()) {
                    // getId() is the container this fragment sits in, so the home page takes its
                    // place there.
                    FragmentNavigator.showFragment(getActivity(), getId(), new TidalHomeFragment());
                }
            }
        });
    }
}
