/*
 * Forwards a click on a song-search row to the adapter's ItemClickCallback, passing the row's
 * position.
 */
package com.galsaza.adapters2;

import android.view.View;

final class SongItemClickListener
  implements View.OnClickListener
{
  final SongSearchAdapter adapter;
  final int position;

  SongItemClickListener(SongSearchAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public final void onClick(View view)
  {
	  // The callback is read when the click happens, and a null callback drops the click.
	  if (this.adapter.itemClickListener != null) {
		  this.adapter.itemClickListener.onItemClick(this.position);
	  }
  }
}
