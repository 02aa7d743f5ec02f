// Stand-in: replacement of the UPnP control-point library (the hub that tells observers of device-setup events), written from
// this project's calls.
package org.teleal.cling.android;

import java.util.Map;
import java.util.Observable;

public class a_2 extends Observable {
    private static final a_2 hub = new a_2();

    public static a_2 a() {
        return hub;
    }

    /** Posts a smart-link result (the speaker's "IP" and "UUID") to every observer. */
    @SuppressWarnings("unchecked")
    public void a(Map map) {
        setChanged();
        notifyObservers(new c(d.a, map));
    }
}
