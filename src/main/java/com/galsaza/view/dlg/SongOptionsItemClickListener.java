/*
 * Routes taps in the song options list: the cancel footer closes the popup, and rows after the
 * header report an adapter index to the listener.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.SongOptionAdapter;

final class SongOptionsItemClickListener implements AdapterView.OnItemClickListener {
    final SongOptionsPopup popup;

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final SongOptionAdapter adapter = popup.getAdapter();
        if (adapter != null) {
            if (view == popup.cancelView) {
                popup.dismiss();
            } else if (popup.listener != null && position > 0) {
                // Position 0 is the header, so subtracting one gives the adapter index; for
                // example, the first option at position 1 reports 0.
                popup.listener.onOptionChosen(position - 1, adapter.getItems());
            }
        }
    }

    SongOptionsItemClickListener(SongOptionsPopup dlg) {
        this.popup = dlg;
    }
}
