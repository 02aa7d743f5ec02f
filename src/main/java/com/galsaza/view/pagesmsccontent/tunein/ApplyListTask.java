/*
 * Re-applies the browse adapter's current items to itself so the list redraws. It is skipped until
 * the list view and adapter exist.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class ApplyListTask implements Runnable {
	final RefreshTask owner;

	ApplyListTask(RefreshTask refreshtask) {
		owner = refreshtask;
	}

	@Override
	public final void run() {
		if (owner.owner.listView == null || owner.owner.adapter == null)
			return;
		else {
			owner.owner.adapter.setItems(((owner).owner.adapter).getItems());
			return;
		}
	}
}
