/*
 * Attaches the fragment's newly built WifiListAdapter to its ListView; ApListCallback runs it on
 * the UI thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

final class AdapterUpdater implements Runnable
{
	final ApListCallback callback;

	AdapterUpdater(ApListCallback callback) { this.callback = callback; }

	@Override
	public void run() {
		callback.statusListener.fragment.listView.setAdapter(callback.statusListener.fragment.adapter);
	}
}
