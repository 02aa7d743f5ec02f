/*
 * Adapts a download-task listener to a MessageCallback. An error becomes a bare failure, and any
 * result becomes the fixed message "Delete Download Task Success.".
 */
package com.galsaza.upnp;

import org.teleal.cling.model.a.d;

final class DeleteTaskCallback implements DownloadTaskListener {

    final MessageCallback callback;

    DeleteTaskCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError() {
        callback.onFailure();
    }

    @Override
    public final void onResult(d result) {
        callback.onSuccess("Delete Download Task Success.");
    }
}
