/*
 * Receives the result of a page request made by AnchorDetailFragment.loadTracks. On both success
 * and failure it clears the fragment's loading flag so the next request can start, closes the
 * please-wait through beginUpdate and ends the pull through endUpdate. On success it also appends
 * the page to the list and refreshes the play button.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.adapter.ximalaya.TrackListAdapter;

import java.util.List;

final class AlbumLoadCallback
  implements AlbumCallback
{
  final AnchorDetailFragment fragment;

  AlbumLoadCallback(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onFailure(Throwable error)
  {
    error.printStackTrace();
    this.fragment.loading = false;
    this.fragment.beginUpdate();
    try
    {
      TrackListAdapter adapter = this.fragment.trackAdapter;
      if (adapter == null) {
        // Returning here still runs the finally block, so the pull is ended even when the track
        // views do not exist yet.
        return;
      }
      if ((this.fragment.tracks == null) || (this.fragment.tracks.size() <= 0)) {
        AnchorDetailFragment.showEmptyState(this.fragment);
      }
      adapter.setData(this.fragment.tracks);
      adapter.notifyDataSetChanged();
    }
    finally
    {
      this.fragment.endUpdate();
    }
  }
  
  @Override
  public final void onSuccess(List<XimalayaItem> list)
  {
    this.fragment.loading = false;
    this.fragment.beginUpdate();
    AnchorDetailFragment.appendTracks(this.fragment, list);
    this.fragment.endUpdate();
    AnchorDetailFragment.refreshPlayState(this.fragment);
  }
}
