/*
 * Handles the two actions of the fragment's popup menu. Each first dismisses the popup if it is
 * showing. Then onMusicMgt opens the result manager, and onPresetMgt runs the fragment's
 * confirmAction.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.view.dlg.ThirdPointMoreListener;

final class ConfirmDialogListener implements ThirdPointMoreListener {
    final TtpodSearchFragment page;

    @Override
    public final void onMusicMgt() {
        if (this.page.popupMenu.isShowing()) {
            this.page.popupMenu.dismiss();
        }
        this.page.openResultManager();
    }

    @Override
    public final void onPresetMgt() {
        if (this.page.popupMenu.isShowing()) {
            this.page.popupMenu.dismiss();
        }
        TtpodSearchFragment.confirmAction(this.page);
    }

    ConfirmDialogListener(TtpodSearchFragment fragment) {
        this.page = fragment;
    }
}
