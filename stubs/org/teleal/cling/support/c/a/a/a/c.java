// Stand-in: replacement of the UPnP library's browsed queue (tracks and source name of a PlayList queue context),
// written from this project's calls.
// Reads: <PlayList><ListName/><ListInfo><SourceName/>..</ListInfo><Tracks><Track1><URL/><Metadata>DIDL-Lite</Metadata></Track1>..</Tracks></PlayList>
package org.teleal.cling.support.c.a.a.a;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class c {
    public List<AlbumInfo> a = new ArrayList<AlbumInfo>();
    /** Source name of the queue. */
    public String b = "";

    /** Parses a QueueContext (BrowseQueue's output). */
    public static c a(String queueContext) throws Exception {
        c queue = new c();
        Element root = XmlSupport.parse(queueContext);
        queue.b = XmlSupport.text(root, "SourceName");
        for (Element track : XmlSupport.all(root, "Tracks").isEmpty() ? new ArrayList<Element>()
                : XmlSupport.children(XmlSupport.all(root, "Tracks").get(0))) {
            AlbumInfo info = new AlbumInfo();
            String metadata = XmlSupport.text(track, "Metadata");
            if (metadata.length() > 0) {
                try {
                    XmlSupport.readDidl(info, metadata);
                } catch (Exception unreadable) {
                    info.title = metadata;
                }
            }
            String url = XmlSupport.text(track, "URL");
            info.playUri = url.length() > 0 ? url : info.playUri;
            info.sourceType = queue.b;
            queue.a.add(info);
        }
        return queue;
    }
}
