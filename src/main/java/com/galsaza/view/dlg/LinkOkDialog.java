/*
 * Dialog with a title, a message and cancel and confirm buttons whose clicks go through two small
 * handler classes to the public listener field; while that field is null, clicks do nothing.
 * Setter methods fill in the texts, and showConfirm and setCancelVisible return the dialog so
 * calls can be chained.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

/**
 * A dialog with a title, a message and cancel/confirm buttons
 */
public final class LinkOkDialog extends Dialog {

	View rootView;
	TextView titleView;
	TextView messageView;	
	TextView cancelView;
	TextView confirmView;

	public LinkOkDialogListener listener;
	
	 
	
	public LinkOkDialog(Context context) {
		super(context);
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE); // 让标题消失
		window.setBackgroundDrawable(new ColorDrawable());

		// Neither the back key nor an outside touch cancels it, so callers must dismiss it
		// themselves.
		this.setCancelable(false);
		// With a null context nothing is inflated and every view field stays null.
		if(context!=null)
		{
		rootView = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok, null);
		this.setContentView(rootView);
		ViewStyler.applyStyle((ViewGroup) rootView);

		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		// The message text is shown in the view with id valias.
		messageView = (TextView) rootView.findViewById(R.id.valias);		
		cancelView = (TextView) rootView.findViewById(R.id.vcancel);
		confirmView = (TextView) rootView.findViewById(R.id.vconfirm);
		
		cancelView.setOnClickListener(new  LinkOkCancelClickListener(this));
		confirmView.setOnClickListener(new   LinkOkConfirmClickListener(this));
		}
	}

	public final LinkOkDialog showConfirm() {
		confirmView.setVisibility(View.VISIBLE);
		return this;
	}

	public final LinkOkDialog setCancelVisible(boolean visible) {
		if (visible)
			cancelView.setVisibility(View.VISIBLE);
		else
			cancelView.setVisibility(View.GONE);

		return this;
	}

	public final void showTitle(String title) {
		titleView.setText(title);
	}

	public final void setButtonTexts(String cancel, String confirm) {
		cancelView.setText(cancel);
		confirmView.setText(confirm);
	}
	
	

	public final void setMessage(String message) {
		messageView.setText(message);
	}
}
