/*
 * Polls whether the connector is attached to the device's network, then hides the progress
 * indicator and reports the outcome through the callback, all on this background thread.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;

final class ConnectRetryThread extends Thread {
    final ConnectRetryRunnable retryTask;

    ConnectRetryThread(ConnectRetryRunnable retryTask) {
        super();
        this.retryTask = retryTask;
    }

    @Override
    public final void run() {
        // Makes at most 20 checks with a 600 ms sleep after each, about 12 s in all. The sleep
        // also follows a successful check before the loop breaks, and an interrupt is printed
        // while polling goes on.
        boolean connected = false;
        for (int i = 0; i < 20; i++) {
            connected = retryTask.connector.isConnectedTo(retryTask.device);
            try {
                sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (connected) {
                break;
            }
        }

        WAApplication.instance.showProgress(retryTask.connector.activity, false, null);
        if (connected) {
            retryTask.callback.onSuccess();
        } else {
            retryTask.callback.onFailure();
        }
    }
}
