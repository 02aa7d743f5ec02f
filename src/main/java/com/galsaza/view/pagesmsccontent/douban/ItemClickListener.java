/*
 * Takes the tapped child within the tapped group, trims its b field, queues that id through
 * DlnaQueueHelper with 0, then calls showLoadingThenDismiss on the fragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.store.douban.AdapterItemListener;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.List;

final class ItemClickListener implements AdapterItemListener {
	
	final DoubanFragment fragment;

	ItemClickListener(DoubanFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onItemClick(int parentClick, int childClick,
			List<org.teleal.cling.support.c.a.a.d.e> dataList) {
		String id = dataList.get(parentClick).c.get(childClick).b.trim();
		DlnaQueueHelper.addToQueue(id, 0);
		fragment.showLoadingThenDismiss();
	}
}
