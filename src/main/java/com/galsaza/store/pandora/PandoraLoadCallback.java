/*
 * Callback through which PandoraService.load delivers the speaker's answer or a failure.
 */
package com.galsaza.store.pandora;

import org.teleal.cling.support.c.a.a.d.e;

/** Result of PandoraService.load, on the main thread. */
public interface PandoraLoadCallback {
    /** The speaker's queue list; its Pandora entries are the account's stations. */
    void onLoaded(e queues);

    /**
     * No speaker is active, or browsing the queue failed; no detail is given.
     */
    void onError();
}
