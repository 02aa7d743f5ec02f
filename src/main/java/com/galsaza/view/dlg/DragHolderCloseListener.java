package com.galsaza.view.dlg;

import android.view.View;

/**
 * Closes the drag holder popup when its close button is clicked.
 */
final class DragHolderCloseListener implements View.OnClickListener {

    /**
     * The popup.
     */
    final DragHolderPopup popup;

    /**
     * Instantiates a new drag holder close listener.
     *
     * @param p the p
     */
    DragHolderCloseListener(DragHolderPopup p) {
        this.popup = p;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // Only closes the popup.
        this.popup.dismiss();
    }
}
