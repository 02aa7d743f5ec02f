// Stand-in: replacement of the UPnP control-point library (a device-setup event), written from this project's calls.
package org.teleal.cling.android;

import java.util.Map;

public class c {
    private final d type;
    private final Map<String, String> values;

    public c(d type, Map<String, String> values) {
        this.type = type;
        this.values = values;
    }

    public d a() {
        return type;
    }

    public Map<String, String> b() {
        return values;
    }
}
