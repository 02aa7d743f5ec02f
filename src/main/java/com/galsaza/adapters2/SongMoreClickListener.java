/*
 * Handles taps on a song row's more button and stores the row's position.
 */
package com.galsaza.adapters2;

import android.view.View;

//'更多' button 响应侦听器
final class SongMoreClickListener
  implements View.OnClickListener
{
  final SongSearchAdapter adapter;
  final int position;
  
  SongMoreClickListener(SongSearchAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }


  /**
   * onMore takes no argument, so the callback is not told which row was tapped; nothing happens
   * when moreListener is null.
   */
  public final void onClick(View view)
  {
    if (this.adapter.moreListener != null) {
      this.adapter.moreListener.onMore();

    }

  }
}
