/*
 * Forwards a preset-button tap to the adapter's StationItemCallback, passing the station captured
 * when the row was bound.
 */
package com.galsaza.adapters2;

import android.view.View;

import com.galsaza.media.MediaBase;

final class StationItemClickListener
  implements View.OnClickListener
{
  final StationListAdapter adapter;
  final int position;
  final MediaBase station;
  
  StationItemClickListener(StationListAdapter adapter, int position, MediaBase station)
  {
    this.adapter = adapter;
    this.position = position;
    this.station = station;
  }
  
  /**
   * The station object captured at bind time is passed, not looked up by position, so later
   * changes to the list do not change which station the callback gets.
   */
  public final void onClick(View arg0)
  {
	  if (this.adapter.itemListener != null) {
		  this.adapter.itemListener.onItemClick(this.station);
	  }
  }
}
