/*
 * Cancel-button handler that passes the owning PasswordDialog to its listener's onCancel when a
 * listener is set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class PasswordCancelClickListener implements View.OnClickListener {
	final PasswordDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}

	PasswordCancelClickListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
