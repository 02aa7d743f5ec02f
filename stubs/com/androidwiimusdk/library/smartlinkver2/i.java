// Stand-in: plain stand-in of the speaker setup (smart-link) SDK, written from this project's calls.
package com.androidwiimusdk.library.smartlinkver2;

import java.util.Map;

/** Told the speaker's answer once a speaker has taken the network: keys "IP" and "UUID" (and any others it sends). */
public interface i {
    void a(Map map);
}
