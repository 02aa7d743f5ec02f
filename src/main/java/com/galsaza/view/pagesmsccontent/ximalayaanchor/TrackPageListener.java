package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.adapter.ximalaya.TrackPageDataListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Opens the per-track option menu for the given track. The delete and move options are hidden in
 * this menu.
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
    this.fragment.setOptionItems(items, position);
    this.fragment.initOptionMenu();
    this.fragment.initOptionHeader();
    this.fragment.initOptionButtons();
    this.fragment.setDeleteOptionVisible(false);
    this.fragment.setMoveOptionVisible(false);
    this.fragment.showOptionMenu(this.fragment.listView);
  }
}
