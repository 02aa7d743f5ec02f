/*
 * Runs after the fragment is hidden: it hides the empty view and queues a TabUpdateTask for the
 * current tab. Only tabs 0 and 1 are handled, so nothing happens on tab 2.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class RefreshTabTask implements Runnable {
    final IHeartRadioContentFragment fragment;

    RefreshTabTask(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.tabIndex == 0) {
            fragment.showEmptyView(false);
            // The update is posted again instead of run directly, and only when a handler exists.
            if (fragment.handler != null) {
                fragment.handler.post(new TabUpdateTask(fragment, 0));
            }
        } else if (fragment.tabIndex == 1) {
            fragment.showEmptyView(false);
            if (fragment.handler != null) {
                fragment.handler.post(new TabUpdateTask(fragment, 1));
            }
        }
    }
}
