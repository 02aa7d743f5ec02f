// Stand-in: replacement of the UPnP control-point library (a GENA event subscription and the values of its last event), written
// from this project's calls.
package org.teleal.cling.model.b;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.f.a_2;
import org.teleal.cling.model.meta.Service;

public class b {
    private final Service service;
    private volatile String subscriptionId;
    private volatile Map<String, a_2> currentValues = Collections.emptyMap();

    public b(Service service) {
        this.service = service;
    }

    /** The SID the device gave. */
    public Object f() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /** The values of the last event: variable name -> value. */
    public Map<String, a_2> j() {
        return currentValues;
    }

    public void setCurrentValues(Map<String, a_2> values) {
        currentValues = Collections.unmodifiableMap(new LinkedHashMap<String, a_2>(values));
    }

    @Override
    public String toString() {
        return "(GENASubscription) " + subscriptionId + " " + service;
    }
}
