/*
 * Back button handler of the iHeartRadio home page. It switches the hosting activity to pager page
 * 0, and the cast throws if the fragment sits in any other activity.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class HomeBackClickListener implements View.OnClickListener {
    
    final IHeartRadioHomeFragment fragment;

    HomeBackClickListener(IHeartRadioHomeFragment iheartradiohomefragment) {
        fragment = iheartradiohomefragment;
    }

    @Override
    public void onClick(View view) {
        ((MusicContentPagersActivity) fragment.getActivity()).showPage(0);
    }
}
