/*
 * Builds a centered, non-cancelable password prompt whose title embeds a hint and whose field can
 * be prefilled. The confirm, cancel and checkbox listeners read the package-private inputView and
 * listener fields directly. The public constructor chains to the private one so Dialog's
 * constructor has run before the window is configured.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

public final class RepeatPasswordDialog extends Dialog {
    private Context context;
    private String hint;
    private String password;
    EditText inputView;
    RepeatPasswordListener listener;
    TextView titleView;

    /**
     * Both button listeners check this for null, so without a listener neither button does
     * anything.
     */
    public final void setListener(RepeatPasswordListener l) {
        this.listener = l;
    }

    /**
     * Replaces the whole prompt composed in the constructor, hint included.
     */
    public final void setTitleText(String text) {
        this.titleView.setText(text);
    }

    public RepeatPasswordDialog(Context context, String password, String hint) {
        this(context);
        this.password = password;
        this.context = context;
        this.hint = hint;
        getWindow().getAttributes().gravity = 17;
        // Window features have to be requested before content is added, which is why
        // setContentView comes last.
        getWindow().requestFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Neither outside touches nor the back key close the dialog, leaving only the two buttons
        // to respond.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View root = LayoutInflater.from(context).inflate(R.layout.dlg_repeat_password, null);
        ViewStyler.applyStyle((ViewGroup) root);
        this.titleView = (TextView) root.findViewById(R.id.vtitle);
        this.inputView = (EditText) root.findViewById(R.id.upnp_psd_inputer);
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.upnp_pwd_hide);
        final Button confirmButton = (Button) root.findViewById(R.id.upnp_confirm);
        Button cancelButton = (Button) root.findViewById(R.id.upnp_cancel);
        Resources r = context.getResources();
        // Example: with hint "Home" the title is the pwd_title string, a colon, a blank line, the
        // prompt string, a space, "Home" and the closing string; a null hint is concatenated as
        // "null".
        this.titleView.setText(r.getString(R.string.pwd_title) + ":\n\n" + r.getString(R.string.wifi_link_appwd_inputer) + " " + this.hint + r.getString(R.string.wifi_link_appwd_inputer_end));
        // A null password leaves the field with whatever text the layout gives it.
        if (this.password != null) {
            this.inputView.setText(this.password);
        }
        confirmButton.setOnClickListener(new RepeatPasswordConfirmClickListener(this, checkBox));
        cancelButton.setOnClickListener(new RepeatPasswordCancelClickListener(this));
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        setContentView(root);
    }

    private RepeatPasswordDialog(Context context) {
        super(context);
    }
}
