/*
 * Cancel-button click handler that passes the owning LinkOkDialog to its listener's onCancel when
 * a listener is set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LinkOkCancelClickListener implements View.OnClickListener {
	final LinkOkDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}

	LinkOkCancelClickListener(LinkOkDialog owner) {
		this.owner = owner;
	}
}
