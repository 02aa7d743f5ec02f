/*
 * Posted to redraw the artist details adapter. It clears the scrolling flag, notifies the adapter,
 * and shows the empty message when the data is null or empty; without an adapter it does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;

final class RefreshAlbumRunnable implements Runnable {
  final ArtistDetailsFragment owner;

  RefreshAlbumRunnable(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final ArtistAdapter adapter = this.owner.getListAdapter();
    if (adapter != null) {
      adapter.setScrolling(false);
      adapter.notifyDataSetChanged();
      if (adapter.getData() == null || adapter.getData().size() <= 0) {
        this.owner.setEmptyVisible(true);
      } else {
        this.owner.setEmptyVisible(false);
      }
    }
  }

}
