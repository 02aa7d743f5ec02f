/*
 * Process-wide observable that broadcasts StateChange events. Its single instance is built by
 * StateNotifierHolder when getInstance first runs.
 */
package com.galsaza.model.state;

import java.util.Observable;

public final class StateNotifier extends Observable {

    private StateNotifier() {}

    // Lets StateNotifierHolder create the shared instance
    StateNotifier(byte unused) {
        this();
    }

    public static StateNotifier getInstance() {
        return StateNotifierHolder.instance;
    }
    
    /**
     * setChanged must come first, because Observable.notifyObservers does nothing unless the
     * changed flag is set, and it clears that flag after notifying.
     */
    public final void notifyStateUpdated(final StateChange event) {
    	setChanged();
        notifyObservers(event);
    }
    
    /**
     * Same broadcast as notifyStateUpdated. Observers receive only the event, so they cannot tell
     * which of the two methods sent it.
     */
    public final void notifyStateRefreshed(final StateChange event) {
    	setChanged();
        notifyObservers(event);
    }
}
