/*
 * Click handler for one RadioSearchAdapter row, holding that row's position.
 */
package com.galsaza.adapters2;

import android.view.View;

//单击每个item的响应

final class RadioSearchClickListener
  implements View.OnClickListener
{
  final RadioSearchAdapter adapter;
  final int position;

  RadioSearchClickListener(RadioSearchAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  /**
   * itemListener is read at click time, and the list passed on is the adapter's current one.
   */
  public final void onClick(View view)
  {
	  if (this.adapter.itemListener != null) {
		  this.adapter.itemListener.onItemClick(this.position, this.adapter.getItems());
	  }
  }
}
