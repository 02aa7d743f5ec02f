/*
 * Posted by SectionLoadCallback.onError. Hides the progress dialog and shows the empty view,
 * reaching the fragment through the callback's owner field.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

final class LoadStartRunnable implements Runnable {
	
	final SectionLoadCallback owner;
	
	LoadStartRunnable(SectionLoadCallback callback)
	{
		super();
		owner = callback;
	}
	
	public void run()
	{
		WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
		owner.owner.showEmptyView(true);
	}
}
