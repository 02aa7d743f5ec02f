/*
 * Posted by loadMore once loadedCount has reached a nonzero totalCount. It hides progress, tells
 * the user there are no more results, clears isLoading, ends any pull refresh and turns pulling
 * off.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsTask implements Runnable{
	NoMoreResultsTask(SingerSongsFragment singerSongsFragment){
	  owner = singerSongsFragment; 
	}
	
	final SingerSongsFragment owner;
	
	@Override
	public void run(){
	  WAApplication.instance.showProgress(owner.getActivity(), false, null);
	  WAApplication.instance.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
	  owner.isLoading = false;
	  
	  if (owner.listView.isRefreshing()){
		owner.listView.onRefreshComplete();
      }
	  
      // With pulling disabled the user can no longer pull for another page.
      owner.listView.setMode(com.pulltorefresh.library.view.p.DISABLED);
    }
}
