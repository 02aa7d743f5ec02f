/*
 * Pushes the owner's items list into the artist adapter on tab 0 and redraws it. It then ends the
 * pull-to-refresh load-more state and shows the empty message when the list is null or empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

final class AlbumLoadRunnable implements Runnable {
  final ArtistDetailsFragment owner;
  final ArtistAdapter adapter;

  AlbumLoadRunnable(final ArtistDetailsFragment owner, final ArtistAdapter adapter) {
    this.owner = owner;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    // Read inside run rather than in the constructor, so the task uses whatever list the owner
    // holds when it actually runs.
    final List list = this.owner.items;
    this.adapter.setTabIndex(0);
    this.adapter.setData(list);
    this.adapter.notifyDataSetChanged();
    this.adapter.setScrolling(false);
    this.owner.refreshLayout.loadmoreCompleted();
    if (list != null && list.size() > 0) {
      this.owner.setEmptyVisible(false);
    } else {
      this.owner.setEmptyVisible(true);
    }
  }

}
