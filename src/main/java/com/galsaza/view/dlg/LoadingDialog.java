/*
 * Centered, untitled dialog on a transparent window that shows a loading layout with a message
 * that callers can set.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.galsaza.AiDu.R;

public final class LoadingDialog extends Dialog {

	private String tag = "LoadingDialog";
	TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 让标题消失
		// A ColorDrawable of 0 is fully transparent, so only the layout is drawn.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dlg_loading_prog, null);
		this.setContentView(v);
		// Looked up through the dialog after setContentView, which is required for the lookup to
		// find the view.
		messageView = (TextView) this.findViewById(R.id.vtitle);
	}

	public final LoadingDialog setMessage(String text) {
		// A null argument keeps the current text; the dialog is returned so calls can be chained.
		if (text != null) {
			messageView.setText(text);
		}

		return this;
	}
}
