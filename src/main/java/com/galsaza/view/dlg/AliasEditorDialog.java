/*
 * Dialog with a title, a text field and cancel and confirm buttons. The constructor inflates and
 * styles the layout and attaches click handlers that receive this dialog, and the other methods
 * set the title, hint and text.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

/**
 * An dialog for editing device alias
 */
public final class AliasEditorDialog extends Dialog {

	View rootView;
	TextView titleView;
	EditText aliasInput;
	TextView cancelView;
	TextView confirmView;

	public RenameCallback listener;

	public AliasEditorDialog(Context context) {
		super(context);
		Window window = this.getWindow();
		// Must run before setContentView, because Android requires window features to be requested
		// first.
		window.requestFeature(Window.FEATURE_NO_TITLE); // 让标题消失
		// An empty ColorDrawable is transparent, so only the inflated layout shows.
		window.setBackgroundDrawable(new ColorDrawable());
		rootView = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
		this.setContentView(rootView);
		ViewStyler.applyStyle((ViewGroup) rootView);

		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		aliasInput = (EditText) rootView.findViewById(R.id.valias);
		cancelView = (TextView) rootView.findViewById(R.id.vcancel);
		confirmView = (TextView) rootView.findViewById(R.id.vconfirm);
		cancelView.setOnClickListener(new DismissClickListener(this));
		// The confirm handler also receives the context passed to the constructor.
		confirmView.setOnClickListener(new RenameClickListener(this, context));
	}

	public final void clearInput() {
		this.aliasInput.setText("");
	}

	public final void showTitle(String title) {
		titleView.setText(title);
	}

	public final void setHint(String hint) {
		aliasInput.setHint(hint);
	}

	public final void setInputText(String text) {
		// A null argument leaves the current text in place.
		if (text == null)
			return;

		aliasInput.setText(text);
		if (text.length() > 0) {
			aliasInput.requestFocus();
			// Puts the cursor after the last character, for example at position 3 for "abc".
			aliasInput.setSelection(text.length());
		}
	}

}
