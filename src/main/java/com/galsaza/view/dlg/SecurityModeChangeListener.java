/*
 * Shows PasswordDialog's password box when the WPA radio becomes checked, and hides it with its
 * space freed for the open radio; other ids change nothing.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.RadioGroup;

import com.galsaza.AiDu.R;

final class SecurityModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final PasswordDialog owner;

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.pwd_group_open) {
			owner.passwordBox.setVisibility(View.GONE);
		} else if (checkedId == R.id.pwd_group_wpapsk) {
			owner.passwordBox.setVisibility(View.VISIBLE);
		}
	}

	SecurityModeChangeListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
