/*
 * Paging works only on tab 0 and only while hasMoreSongs is set; any other pull is closed right
 * away.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

/**
 * Pull-from-end handler: asks for the next page of songs while there are more, else ends the pull.
 */
final class RefreshListener implements s<ListView> {
  final SingerSongsFragment owner;

  RefreshListener(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void a(PullToRefreshBase<ListView> refreshView){
    if (this.owner.currentTab == 0 && this.owner.hasMoreSongs){
      // searchPage goes up by one before loadMore is called, so the next page number is already
      // set when loadMore runs.
      this.owner.searchPage++;
      this.owner.loadMore();
    }
    else{
      refreshView.onRefreshComplete();
    }
  }
}
