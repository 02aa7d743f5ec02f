/*
 * Opens a new MusicSearchFragment in the R.id.vfrag container on each click, through
 * FragmentNavigator. The clicked view is not used.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

// 查找点击监听
final class OpenFragmentClickListener implements android.view.View.OnClickListener {

    final LocalMusicFragment owner;

    @Override
    public final void onClick(View view) {
        // A new instance is created on every click, so repeated taps open separate search pages.
        MusicSearchFragment musicsearchfragment = new MusicSearchFragment();
        FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, musicsearchfragment, true);
    }

    OpenFragmentClickListener(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
