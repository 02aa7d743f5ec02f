/*
 * The tab index is the one the row was bound with, captured in getView.
 */
package com.galsaza.adapter.ximalaya;

import com.galsaza.store.ximalaya.XimalayaItem;

/**
 * Receives a tapped entry of XimalayaClassifyAdapter, with the tab it was shown on.
 */
public interface ItemSelectListener {
	void onItemSelected(int tabIndex, XimalayaItem item);
}
