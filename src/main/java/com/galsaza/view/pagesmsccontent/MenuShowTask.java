/*
 * Runnable posted by the menu after an entry opens; it switches the host pager to page 1 and
 * collapses the bottom player panel when the host is a MusicContentPagersActivity.
 */
package com.galsaza.view.pagesmsccontent;

final class MenuShowTask implements Runnable {
    final LeftMenuFragment owner;

    @Override
    public final void run() {
        if (owner.activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) owner.activity).showPage(1);
            BottomPlayerFragment.setPanelExpanded(
                    (MusicContentPagersActivity) owner.activity, false);
        }
    }

    MenuShowTask(LeftMenuFragment obj) {
        super();
        owner = obj;
    }
}
