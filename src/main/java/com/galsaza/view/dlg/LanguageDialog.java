/*
 * A centred, non-cancelable dialog for picking English or Chinese. setLanguage checks the radio
 * button that matches a language code. The confirm button goes through
 * LanguageConfirmClickListener, which reads englishButton and chineseButton and passes the chosen
 * code, with this dialog, to listener.
 */
package com.galsaza.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

/**
 * 语言设置控件
 *
 */
@SuppressLint("DefaultLocale")
public final class LanguageDialog extends Dialog {
    /**
     * The callback.
     */
    DialogResultListener listener = null;

    /**
     * The current language.
     */
    private String language = "";

    /**
     * The context.
     */
    private Context context;
    TextView titleView;
    Button cancelButton;
    Button confirmButton;
    RadioGroup languageGroup;
    RadioButton englishButton;
    RadioButton chineseButton;

    /**
     * Instantiates a new language dialog.
     *
     * @param context the context
     */
    public LanguageDialog(Context context) {
        super(context);
        this.context = context;

        getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature must be called before setContentView, which runs last in this
        // constructor; Android throws if a feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so only the inflated layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Neither the back key nor a touch outside closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.dlg_device_language_setting, null);
        ViewStyler.applyStyle((ViewGroup) view);
        titleView = (TextView) view.findViewById(R.id.vtitle);
        cancelButton = (Button) view.findViewById(R.id.lan_cancel);
        confirmButton = (Button) view.findViewById(R.id.lan_confirm);
        languageGroup = (RadioGroup) view.findViewById(R.id.lan_group);
        englishButton = (RadioButton) view.findViewById(R.id.lan_group_en);
        chineseButton = (RadioButton) view.findViewById(R.id.lan_group_ch);

        confirmButton.setOnClickListener(new LanguageConfirmClickListener(this));

        cancelButton.setOnClickListener(new DialogConfirmClickListener(this));

        setContentView(view);
    }

    /**
     * Sets the result listener.
     *
     * @param listener the new result listener
     */
    public final void setListener(DialogResultListener listener) {
        // Set this before the user can confirm, because a null listener makes the confirm button
        // do nothing.
        this.listener = listener;

    }

    /**
     * 设置语言界面
     *
     * @param language 当前语言
     */
    public final void setLanguage(String language) {
        this.language = language;
        // The match is a case-insensitive substring check, so "en_US" selects English. Any other
        // code selects Chinese, and null throws NullPointerException.
        if (this.language.toUpperCase().contains("EN_US")) {
            englishButton.setChecked(true);
            chineseButton.setChecked(false);
        } else {
            englishButton.setChecked(false);
            chineseButton.setChecked(true);
        }
    }
}
