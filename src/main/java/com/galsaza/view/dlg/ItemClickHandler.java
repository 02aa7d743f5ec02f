/*
 * Handles row clicks in DeviceOptionsPopup. The footer closes the popup, and any other row is
 * reported to itemListener with the adapter's items before the popup closes.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.MixedOptionAdapter;

/**
 * 菜单点击事件
 *
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final DeviceOptionsPopup popup;

    ItemClickHandler(DeviceOptionsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MixedOptionAdapter adapter = this.popup.getOptionAdapter();
        if (adapter != null) {
            if (view == this.popup.footerView) {
                this.popup.dismiss();
            } else if (this.popup.itemListener != null) {
                this.popup.itemListener.onItemSelected(position, adapter.getItems());
                this.popup.dismiss();
            }
        }
    }
}
