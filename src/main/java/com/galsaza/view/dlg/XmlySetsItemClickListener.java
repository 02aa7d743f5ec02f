/*
 * Item click listener attached to XmlySetsPopup's grid; it holds the popup it was created for.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

final class XmlySetsItemClickListener implements AdapterView.OnItemClickListener {
    final XmlySetsPopup popup;

    XmlySetsItemClickListener(XmlySetsPopup popup) {
        this.popup = popup;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
