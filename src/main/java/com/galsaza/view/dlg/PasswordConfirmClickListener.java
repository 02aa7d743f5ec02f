/*
 * Confirm-button handler for PasswordDialog that reports the chosen security mode to the dialog's
 * listener.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class PasswordConfirmClickListener implements View.OnClickListener {
	final PasswordDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			// The open radio takes precedence if it is checked; with neither radio checked,
			// nothing is reported.
			if (owner.openRadio.isChecked())
				owner.listener.onConfirmOpen(owner);
			else if (owner.wpaRadio.isChecked())
				owner.listener.onConfirmWpa(owner, owner.passwordInput.getText().toString());
		}
	}

	PasswordConfirmClickListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
