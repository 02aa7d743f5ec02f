/*
 * Song-selection callback from the adapter. It replaces the device queue with the fragment's whole
 * song list and starts at the selected position instead of 0, using the same queue metadata as the
 * play button. It then shows the loading indicator.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.adapter.OnSelectListener;
import com.galsaza.upnp.DlnaQueueHelper;

final class PresetClickCallback implements OnSelectListener {
	
	PresetClickCallback(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onSelected(int pos) {
		org.teleal.cling.support.c.a.a.d.a_2 mediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
		mediaMetadata.b = fragment.title;
		mediaMetadata.c = org.teleal.cling.support.c.a.e.a_2.c;
		mediaMetadata.d = "";
		mediaMetadata.j = false;
		DlnaQueueHelper.replaceQueue(mediaMetadata, fragment.songAdapter.getSongs(), pos);
		this.fragment.showLoadingThenDismiss();
	}
	
	private final TtpodFragment fragment;
}
