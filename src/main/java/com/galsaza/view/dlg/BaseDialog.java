/*
 * Dialog subclass with a single constructor and no behavior of its own.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public final class BaseDialog extends Dialog {
    protected BaseDialog() {
        super(null);
    }
}
