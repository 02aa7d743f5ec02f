/*
 * Shows a centered, non-cancelable confirmation dialog with one label and confirm and cancel
 * buttons. Clicks on either button reach the ReplacePresetListener along with this dialog, so
 * closing it is up to the listener. The label keeps the layout's text until setPresetName or
 * setMessage replaces it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

public final class ReplacePresetDialog extends Dialog {
    private Context context;
    TextView label;
    Button cancelButton;
    Button confirmButton;
    ReplacePresetListener listener;
    String presetName;

    public final void setListener(ReplacePresetListener l) {
        this.listener = l;
    }

    /**
     * Example: name "Rock" fills the single format argument of the txt_replace_preset string;
     * presetName keeps the raw name apart from the formatted label.
     */
    public final void setPresetName(String name) {
        this.presetName = name;
        this.label.setText(String.format(context.getResources().getString(R.string.txt_replace_preset), new Object[]{name}));
    }

    /**
     * Changes only the label, so afterwards presetName may no longer match what is shown.
     */
    public final void setMessage(String msg) {
        this.label.setText(msg);
    }

    public ReplacePresetDialog(Context context) {
        super(context);
        // Starts as an empty string so presetName is non-null before setPresetName is called.
        this.presetName = "";
        this.context = context;
        getWindow().getAttributes().gravity = 17;
        // Requested before setContentView, as window features must be.
        getWindow().requestFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View root = LayoutInflater.from(context).inflate(R.layout.dlg_replace_preset_popup, null);
        ViewStyler.applyStyle((ViewGroup) root);
        this.label = (TextView) root.findViewById(R.id.lan_group_label);
        this.cancelButton = (Button) root.findViewById(R.id.lan_cancel);
        this.confirmButton = (Button) root.findViewById(R.id.lan_confirm);
        this.confirmButton.setOnClickListener(new ReplacePresetConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new ReplacePresetCancelClickListener(this));
        setContentView(root);
    }
}
