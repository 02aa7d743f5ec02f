/*
 * Runnable that PlaylistMapCallback posts to the fragment's uiHandler so that a failure reaches
 * the wrapped callback on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

final class PlaylistErrorDelivery implements Runnable {

    final PlaylistMapCallback parent;

    final Throwable throwable;

    @Override
    public final void run() {
        // With no wrapped callback the failure is dropped, and its stack trace is not printed
        // either.
        if (parent.callback != null) {
            throwable.printStackTrace();
            parent.callback.onFailure(throwable);
        }
    }

    PlaylistErrorDelivery(PlaylistMapCallback parent, Throwable failure) {
        this.parent = parent;
        this.throwable = failure;
    }

}
