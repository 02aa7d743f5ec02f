/*
 * Dialog for choosing between an open and a WPA security mode and entering a password. The confirm
 * handler reads the radio state and the input text, the cancel handler reports a cancel, and a
 * radio-group handler hides the password box for open mode and shows it for WPA. Call setListener
 * before the user taps, because every handler skips the listener while it is null.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

/**
 * A dialog for setting the device password
 */
public final class PasswordDialog extends Dialog {

	PasswordDialogListener listener;
	private Context context = null;
	private String deviceName = "";

	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	RadioGroup securityGroup;
	RadioButton openRadio;
	RadioButton wpaRadio;
	LinearLayout passwordBox;
	EditText passwordInput;

	public PasswordDialog(Context context) {
		super(context);
		this.context = context;
		LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 让标题消失
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Neither outside touches nor the back key close it.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.dlg_device_password_setting, null);
		// Styling runs on the inflated tree before that tree becomes the content view.
		ViewStyler.applyStyle((ViewGroup) view);

		titleView = (TextView) view.findViewById(R.id.vtitle);
		cancelButton = (Button) view.findViewById(R.id.upnp_cancel);
		confirmButton = (Button) view.findViewById(R.id.upnp_confirm);
		securityGroup = (RadioGroup) view.findViewById(R.id.pwd_group);
		openRadio = (RadioButton) view.findViewById(R.id.pwd_group_open);
		wpaRadio = (RadioButton) view.findViewById(R.id.pwd_group_wpapsk);
		passwordBox = (LinearLayout) view.findViewById(R.id.pwd_group_pwdbox);
		passwordInput = (EditText) view.findViewById(R.id.pwd_inputer);
		confirmButton.setOnClickListener(new PasswordConfirmClickListener(this));
		cancelButton.setOnClickListener(new PasswordCancelClickListener(this));
		// Later radio changes, including those made by setSecurityMode, show or hide the password
		// box through this handler.
		securityGroup.setOnCheckedChangeListener(new SecurityModeChangeListener(this));
		setContentView(view);
	}

	public final void setListener(PasswordDialogListener listener) {
		this.listener = listener;
	}

	public final void setSecurityMode(String deviceName, String mode) {
		this.deviceName = deviceName;

		// Mode "0" selects open and any other string selects WPA; a null mode throws.
		if (mode.equals("0")) {
			openRadio.setChecked(true);
			wpaRadio.setChecked(false);
		} else {
			openRadio.setChecked(false);
			wpaRadio.setChecked(true);
		}
	}
}
