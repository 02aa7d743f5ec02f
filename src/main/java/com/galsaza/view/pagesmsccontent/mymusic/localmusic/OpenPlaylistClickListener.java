/*
 * Handles a click by creating a new MusicSearchFragment each time and handing it to
 * FragmentNavigator.showFragment, which places it in the vfrag container of the owner's activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.artist.MusicSearchFragment;

final class OpenPlaylistClickListener implements View.OnClickListener {
  final LocalMusicFragment owner;

  OpenPlaylistClickListener(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(final View v) {
    FragmentNavigator.showFragment(
        this.owner.getActivity(),
        R.id.vfrag,
        new MusicSearchFragment(),
        true);
  }
}
