// Stand-in: replacement of the UPnP library's Pandora queue-context parser, written from this project's calls.
// Reads: <PlayList><ListName/><ListInfo><SourceName/><UserName/><StationName/></ListInfo>..</PlayList>
package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class h {
    private final String queueContext;

    public h(String queueContext) {
        this.queueContext = queueContext;
    }

    /** The account and station; e stays blank while the speaker is still signing in. */
    public org.teleal.cling.support.c.a.a.d.c a() {
        org.teleal.cling.support.c.a.a.d.c station = new org.teleal.cling.support.c.a.a.d.c();
        station.e = "";
        try {
            Element root = XmlSupport.parse(queueContext);
            station.c = XmlSupport.text(root, "SourceName");
            station.b = XmlSupport.text(root, "StationName");
            station.e = XmlSupport.text(root, "UserName");
        } catch (Exception unreadable) {
            unreadable.printStackTrace();
        }
        return station;
    }
}
