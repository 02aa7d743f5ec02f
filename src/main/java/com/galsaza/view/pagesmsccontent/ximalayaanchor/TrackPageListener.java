package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.adapter.ximalaya.TrackPageDataListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Opens the per-track option menu (SongOptionsFragment) for the given track. The singer and album
 * look-ups (options 6 and 7) are turned off in this menu, as for every Ximalaya track.
 */
final class TrackPageListener
  implements TrackPageDataListener
{
  final AnchorDetailFragment fragment;

  TrackPageListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onMoreClick(int position, List<AlbumInfo> items)
  {
    this.fragment.showSongList(items, position);
    this.fragment.updateFavoriteOption();
    this.fragment.enableOption4();
    this.fragment.updateSonglistOption();
    this.fragment.setOption6Enabled(false);
    this.fragment.setOption7Enabled(false);
    this.fragment.showOptions(this.fragment.listView);
  }
}
