/*
 * Confirm-button click handler that passes the owning LinkOkDialog to its listener's onConfirm
 * when a listener is set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LinkOkConfirmClickListener implements View.OnClickListener {
	final LinkOkDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onConfirm(owner);
		}
	}

	LinkOkConfirmClickListener(LinkOkDialog owner) {
		this.owner = owner;
	}
}
