/*
 * Waits until BottomPlayerFragment.panelBusy is clear, then applies the event's payload as the
 * fragment's cover.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.display.PlayerEvent;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;

final class WaitForIdleRunnable implements Runnable {

    final PlayerEvent source;
    final PlayControlFragment fragment;

    WaitForIdleRunnable(PlayControlFragment fragment, PlayerEvent event) {
        this.fragment = fragment;
        source = event;
    }

    @Override
    public final void run() {
        // Checks the flag every 100 ms and blocks whichever thread runs this until the flag
        // clears. An interrupt is printed and the wait goes on.
        while (BottomPlayerFragment.panelBusy) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The payload is read only after the wait, from the event captured at construction.
        fragment.applyCover(source.getPayload());
    }
}
