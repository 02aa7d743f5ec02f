/*
 * Opens TidalSearchFragment in the vfrag container of the shared host layout.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

/**
 * The TIDAL search page as an activity of its own (started from the tab pages).
 */
public final class TidalSearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tidal_host);
        // On re-creation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator.showFragment(this, R.id.vfrag, new TidalSearchFragment());
        }
    }
}
