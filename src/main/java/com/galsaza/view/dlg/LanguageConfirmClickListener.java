/*
 * Passes the checked language to the dialog's listener as "en_us" or "zh_cn". With neither button
 * checked or no listener set, nothing happens, and the dialog is not closed here.
 */
package com.galsaza.view.dlg;

import android.view.View;

/**
 * 设置语言点击事件
 *
 */
final class LanguageConfirmClickListener implements View.OnClickListener {
    final LanguageDialog dialog;

    LanguageConfirmClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.listener != null) {
            if (this.dialog.englishButton.isChecked()) {
                this.dialog.listener.onConfirm(this.dialog, "en_us");
            } else if (this.dialog.chineseButton.isChecked()) {
                this.dialog.listener.onConfirm(this.dialog, "zh_cn");
            }
        }
    }
}
