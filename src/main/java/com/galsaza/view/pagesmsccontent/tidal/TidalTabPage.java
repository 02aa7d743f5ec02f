/*
 * Hosts TIDAL pages in its vfrag container and publishes itself through a static field while it
 * exists.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;

/**
 * Activity that hosts TIDAL tab pages in its vfrag container; the pages close it through the
 * static instance, which is the running one (null when none runs).
 */
public final class TidalTabPage extends FragmentActivity {
    public static TidalTabPage instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so pages created from it already find the instance.
        instance = this;
        setContentView(R.layout.act_tidal_host);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the field, and only the current one clears
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
