/*
 * Checks the alias typed into an AliasEditorDialog, then either reports it to the dialog's
 * listener or shows an input error message.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

/**
 * 更名点击事件
 *
 */
final class RenameClickListener implements View.OnClickListener {
    final AliasEditorDialog dialog;
    final Context context;

    RenameClickListener(AliasEditorDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;

    }

    public final void onClick(View v) {
        String alias = this.dialog.aliasInput.getText().toString().trim();
        // 名称长度须为 1-29，且只能包含中文、数字、-、_、字母和空格
        boolean isAvailable = false;
        // Length is counted after trimming, so blank input fails. Each allowed character class is
        // then stripped, and anything left over is a disallowed character. For example, "Room_2 A"
        // strips to nothing and passes, while "Room#2" leaves "#" and fails. A tab also fails,
        // since only the space character is removed.
        if (alias.length() > 0 && alias.length() < 30) {
            String remaining = alias.replaceAll("[\u4e00-\u9fa5]", "");
            remaining = remaining.replaceAll("[0-9]", "");
            remaining = remaining.replaceAll("[-_]", "");
            remaining = remaining.replaceAll("[a-zA-Z]", "");
            remaining = remaining.replaceAll(" ", "");
            if (remaining.length() == 0) {
                isAvailable = true;
            }
        }

        if (!isAvailable) {
            String message = String.format(WAApplication.instance.getString(R.string.msg_edittext_inputerror), WAApplication.instance
                    .getString(R.string.msg_rename_error));
            WAApplication.instance.showMessage((Activity) this.context, message);
        } else {
            // A valid alias with no listener set is dropped, and this listener does not close the
            // dialog.
            if (this.dialog.listener != null) {
                this.dialog.listener.onRename(this.dialog, alias);
            }

        }
    }
}
