/*
 * Click listener that dismisses the alias editor dialog it holds, whichever view was clicked.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final AliasEditorDialog dialog;

    DismissClickListener(AliasEditorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
