/*
 * Forwards a "more" click on a list row to ArtistDetailsFragment.onItemSelected, passing the row
 * position and the full album list unchanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class AlbumDataListener implements MoreClickCallback {
  final ArtistDetailsFragment owner;

  AlbumDataListener(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onMoreClick(final int position, final List<AlbumInfo> list) {
    this.owner.onItemSelected(position, list);
  }
}
