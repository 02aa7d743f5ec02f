/*
 * Timer task that lowers idleCounter by one on each tick and, once it is zero, asks the UPnP
 * searcher to search again.
 */
package com.galsaza.app;

import java.util.TimerTask;

final class IdleCheckTask extends TimerTask {

    final WAApplication app;

    IdleCheckTask(WAApplication application) {
        super();
        app = application;
    }

    public final void run() {
        if(app.idleCounter > 0) {
            app.idleCounter--;
        } else if(app.deviceManager != null) {
            app.deviceManager.search();
        }

    }
}
