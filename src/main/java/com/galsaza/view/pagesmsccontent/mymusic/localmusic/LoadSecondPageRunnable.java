/*
 * Loads the owner's singerList the same way the first-page runnable loads its list, copying it
 * through createListCopy with argument 2. It redraws the adapter for the current tab, ends
 * load-more, and shows the empty message when the copy is null or empty. The side bar is left
 * untouched.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

final class LoadSecondPageRunnable implements Runnable {
  final LocalMusicFragment owner;
  final ArtistAdapter adapter;

  LoadSecondPageRunnable(final LocalMusicFragment owner, final ArtistAdapter adapter) {
    this.owner = owner;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    final List list = this.owner.singerList;
    this.adapter.setTabIndex(this.owner.tabIndex);
    final List l =
        LocalMusicFragment.createListCopy(
            this.owner,
            list,
            2);
    this.adapter.setData(l);
    this.adapter.notifyDataSetChanged();
    this.adapter.setScrolling(false);
    this.owner.refreshLayout.loadmoreCompleted();
    if (l != null && l.size() > 0) {
      this.owner.setEmptyVisible(false);
    } else {
      this.owner.setEmptyVisible(true);
    }
  }

}
