/*
 * Shows the owner's musicList in the adapter for the current tab. It copies the list through
 * LocalMusicFragment.createListCopy with argument 1, redraws, ends load-more and toggles the empty
 * message.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

final class LoadFirstPageRunnable implements Runnable {
  final LocalMusicFragment owner;
  final ArtistAdapter adapter;

  LoadFirstPageRunnable(final LocalMusicFragment owner, final ArtistAdapter adapter) {
    this.owner = owner;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    final List list = this.owner.musicList;
    this.adapter.setTabIndex(this.owner.tabIndex);
    final List l =
        LocalMusicFragment.createListCopy(
            this.owner,
            list,
            1);
    this.adapter.setData(l);
    this.adapter.notifyDataSetChanged();
    this.adapter.setScrolling(false);
    this.owner.refreshLayout.loadmoreCompleted();
    if (l != null && l.size() > 0) {
      this.owner.setEmptyVisible(false);
    } else {
      this.owner.setEmptyVisible(true);
    }
    // Of the three page runnables, only this one wires the side bar. The listener keeps this
    // runnable so it can reach the same adapter and list view.
    this.owner.sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
  }
}
