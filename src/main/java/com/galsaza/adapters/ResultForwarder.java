/*
 * Album click callback built for one PerfectForAdapter position. It hands the clicked item to the
 * adapter's listener through onResult, or drops it when no listener is set.
 */
package com.galsaza.adapters;

import com.galsaza.source.base.SourceItem;

final class ResultForwarder implements OnAlbumClickListener {
	final PerfectForAdapter owner;
	final int position;
	ResultForwarder(final PerfectForAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onAlbumClick(final SourceItem sourceItem) {
		if (owner.listener != null)
			owner.listener.onResult(sourceItem);
	}
}
