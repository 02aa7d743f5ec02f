package com.galsaza.view.pagesmsccontent.tidal.browse;

/**
 * Retries by restarting the owner's online loading.
 */
final class ReloadRunnable implements Runnable{
    ReloadRunnable(TracksLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.owner.startOnlineLoading();
    }

    final TracksLoadCallback parent;
}
