// Stand-in: replacement of the UPnP control-point library (a GENA event subscription to a service, with its hooks), written
// from this project's calls.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

/**
 * This stub never calls the ended hook, while Cling calls it when a subscription ends or expires.
 */
public class d {
    protected final Service service;
    final b subscription;
    /** SEQ the next event should carry. */
    long nextSeq;

    public d(Service service) {
        this.service = service;
        this.subscription = new b(service);
    }

    public Service getService() {
        return service;
    }

    /** The subscription could not be made. */
    protected void a() {
    }

    /** Events were lost (the SEQ of the one received skips). */
    protected void a(b subscription) {
    }

    /** An event arrived; subscription.j() holds its values. */
    protected void b(b subscription) {
    }

    /** The device accepted the subscription. */
    protected void c(b subscription) {
    }

    /** The subscription ended. */
    protected void d(b subscription) {
    }
}
