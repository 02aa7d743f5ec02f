/*
 * Runnable that posts an ApplyListTask to the browse fragment's handler, so the list reapply runs
 * as a later message.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class RefreshTask implements Runnable {
	final TuneInBrowseFragment owner;

	RefreshTask(TuneInBrowseFragment tuneinbrowsefragment) {
		owner = tuneinbrowsefragment;
	}

	@Override
	public final void run() {
		this.owner.handler.post(new ApplyListTask(this));
	}
}
