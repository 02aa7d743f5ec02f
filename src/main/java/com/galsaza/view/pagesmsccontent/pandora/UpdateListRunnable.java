/*
 * Applies a loaded Pandora source list on the menu fragment's handler thread. It sets moreButton's
 * text to the stored user name, gives the adapter the items that PandoraLoadListener.onLoaded
 * filtered, and then asks the list to redraw.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.store.pandora.PandoraPrefs;

import java.util.List;

final class UpdateListRunnable implements Runnable {
	final PandoraLoadListener loadListener;
	final List items;
	
	UpdateListRunnable(PandoraLoadListener loadListener, List items) {
		this.loadListener = loadListener;
		this.items = items;
	}
	
	@Override
	public final void run() {
		loadListener.owner.moreButton.setText(PandoraPrefs.userName);
		loadListener.owner.adapter.setItems(items);
		loadListener.owner.adapter.notifyDataSetChanged();
	}
}
