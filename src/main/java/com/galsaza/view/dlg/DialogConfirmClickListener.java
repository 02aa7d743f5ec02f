/*
 * Click handler that calls onCancel on the owning LanguageDialog's listener when one is set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
	final LanguageDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}

	DialogConfirmClickListener(LanguageDialog owner) {
		this.owner = owner;
	}
}
