// Stand-in: plain stand-in of the speaker setup (smart-link) SDK, written from this project's calls.
package com.androidwiimusdk.library.smartlinkver2;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The addresses the setup is sent to. A phone would broadcast it; here the speakers are the hosts of the device
 * description URLs in the setting aidu.upnp.devices (comma-separated), the same setting the UPnP search reads.
 */
public final class g {
    static final List<String> hosts = new ArrayList<String>();

    private g() {
    }

    /** Reads the setting again. */
    public static synchronized void a() {
        hosts.clear();
        for (String url : System.getProperty("aidu.upnp.devices", "").split(",")) {
            try {
                String host = url.trim().isEmpty() ? null : new URI(url.trim()).getHost();
                if (host != null && !hosts.contains(host))
                    hosts.add(host);
            } catch (Exception ignored) {
                // not a URL: skipped
            }
        }
    }

    static synchronized List<String> list() {
        if (hosts.isEmpty())
            a();
        return new ArrayList<String>(hosts);
    }
}
