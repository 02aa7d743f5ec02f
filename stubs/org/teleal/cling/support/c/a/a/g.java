// Stand-in: replacement of the UPnP library's Douban queue-context parser, written from this project's calls.
// Reads: <PlayList><ListInfo><SourceName/><UserName/><UserAccount/><PassWord/><LoginStatus/><UserPicUrl/><UserID/><Description/></ListInfo>..</PlayList>
package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class g {
    private final String queueContext;

    public g(String queueContext) {
        this.queueContext = queueContext;
    }

    /** The signed-in user; a user with no fields when the text can't be read. */
    public org.teleal.cling.support.c.a.a.d.b a() {
        org.teleal.cling.support.c.a.a.d.b user = new org.teleal.cling.support.c.a.a.d.b();
        try {
            Element root = XmlSupport.parse(queueContext);
            user.c = XmlSupport.text(root, "SourceName");
            user.b = XmlSupport.text(root, "UserName");
            user.a = XmlSupport.text(root, "UserAccount");
            user.l = XmlSupport.text(root, "PassWord");
            user.o = XmlSupport.text(root, "LoginStatus");
            user.x = XmlSupport.text(root, "UserPicUrl");
            user.p = XmlSupport.text(root, "UserID");
            user.e = XmlSupport.text(root, "Description");
        } catch (Exception unreadable) {
            unreadable.printStackTrace();
        }
        return user;
    }
}
