/*
 * Redraws the current adapter's rows when run. It does nothing before an adapter has been set.
 */
package com.galsaza.view.pagesmsccenter;

final class NotifyAdapterRunnable implements Runnable {
	final CurrPlayListActivity activity;

	NotifyAdapterRunnable(CurrPlayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
