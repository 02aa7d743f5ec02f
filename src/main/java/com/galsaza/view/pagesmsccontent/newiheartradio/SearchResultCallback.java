/*
 * Receives tab-one station results: a failure restores the views and rebinds the cached list, and
 * a success appends only new items to resultsOne and posts PostResultsRunnable. Both paths clear
 * isSearching first.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.adapters.SearchMainAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchResultCallback implements StationListListener {
	
	final IHeartRadioSearchFragment owner;
	
	SearchResultCallback(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}

	@Override
	public final void onFailure() {
		owner.isSearching = false;
		owner.hasDataOne = false;
		owner.completeRefresh();
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		owner.listView.setVisibility(0);
		owner.searchMsgView.setVisibility(8);
		
	    if ((owner.resultsOne != null) && (owner.resultsOne.size() > 0)) {
	    	owner.emptyHintView.setVisibility(8);
	    } else {
	    	owner.emptyHintView.setVisibility(0);
	    }
		
		// Exceptions from the message or the adapter update are swallowed after the flags and
		// views are already reset.
		try {
			WAApplication.instance.showMessage(owner.getActivity(), owner.resources
					.getString(R.string.sourcemanage_iheart_search_006));
			
	        SearchMainAdapter adapter = owner.getResultAdapter();
	        if (adapter != null) {
	            adapter.setViewType(0);
	            adapter.setItems(owner.resultsOne);
	            adapter.notifyDataSetChanged();
	        }
		} catch (Exception localException) {
			return;
		}
	}
	
	@Override
	public final void onStationsLoaded(List<SourceItem> paramList) {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		owner.isSearching = false;
		owner.completeRefresh();
		// This follows the response size, so it is true even when every item proves to be a
		// duplicate.
		if ((paramList == null) || (paramList.size() == 0)) {
			owner.hasDataOne = false;
		} else {
			owner.hasDataOne = true;
		}
		
		List<SourceItem> list = owner.resultsOne;
		List<SourceItem> newList = new ArrayList<SourceItem>();
		// Because size is read before the loop, each incoming item is compared only with
		// previously cached items, not with others in the same batch.
		int size = list.size();
		SourceItem temp = null;
		if (paramList != null) {
			Iterator<SourceItem> paramIterator = paramList.iterator();
			while (true) {
				if (!paramIterator.hasNext()) {
					break;
				}
				temp = (SourceItem) paramIterator.next();
				//只添加原结果中没有的条目（标题和歌手都相同视为重复）
				boolean bool = false;
				for (int i = size - 1; i >= 0; i--) {
					SourceItem theItem = (SourceItem) list.get(i);
					// Example: the cache holds (title A, artist X) and a response brings (A, X)
					// and (B, Y); only (B, Y) is appended, tagged iHeartRadio, so the cache grows
					// from 1 to 2.
					if ((temp.displayTitle.equals(theItem.displayTitle))
							&& (temp.artistName.equals(theItem.artistName))) {
						bool = true;
						break;
					}
				}
				if (!bool) {
					temp.service = "iHeartRadio";
					newList.add(temp);
				}
			}
		}
		
		owner.resultsOne.addAll(newList);

		// With no handler, the items are cached but not shown.
		if (owner.handler != null) {
			owner.handler.post(new PostResultsRunnable(this));
		}
	}
}
