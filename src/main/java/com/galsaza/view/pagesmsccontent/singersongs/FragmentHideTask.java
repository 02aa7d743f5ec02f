/*
 * Each run fetches the owner's song adapter and asks it to redraw its rows.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.adapter.SongListAdapter2;

/**
 * Redraws the list when the page is hidden, so it is current when it shows again.
 */
final class FragmentHideTask implements Runnable {
  final SingerSongsFragment owner;

  FragmentHideTask(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void run(){
    SongListAdapter2 adapter = this.owner.getSongAdapter();
    // No adapter yet, as before the list is built, means there is nothing to redraw.
    if (adapter != null){
      adapter.notifyDataSetChanged();
    }
  }
}
