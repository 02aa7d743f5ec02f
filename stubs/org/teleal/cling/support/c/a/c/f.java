// Stand-in: replacement of the UPnP library's MediaManager result parsers (the speaker's disk and downloads), written from
// this project's calls. Reads: <TaskList><Task><Name/><Id/><Url/></Task>..</TaskList>,
// <MediaList><TotalPages/><Item><Name/><Id/><Url/></Item>..</MediaList>, <MediaDiskInfo><TotalSize/><FreeSize/></MediaDiskInfo>
package org.teleal.cling.support.c.a.c;

import com.galsaza.model.station.BaseStationInfo;
import com.galsaza.model.station.PlaylistInfo;
import com.galsaza.model.station.StationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class f {

    /** Download tasks (BrowseDownloadTask's TaskContext). */
    public static List<BaseStationInfo> a(String taskContext) throws ParserConfigurationException, SAXException, IOException {
        return read(taskContext, "Task", false);
    }

    /** Tracks (BrowseMedia's Result). */
    public static List<BaseStationInfo> b(String result) throws ParserConfigurationException, SAXException, IOException {
        return read(result, "Item", false);
    }

    /** Albums (BrowseMedia's Result). */
    public static List<BaseStationInfo> c(String result) throws ParserConfigurationException, SAXException, IOException {
        return read(result, "Item", true);
    }

    /** Artists (BrowseMedia's Result). */
    public static List<BaseStationInfo> d(String result) throws ParserConfigurationException, SAXException, IOException {
        return read(result, "Item", true);
    }

    /** Disk space as "free/total" (GetMediaDiskInfo's Result). */
    public static String e(String result) throws ParserConfigurationException, SAXException, IOException {
        Element root = XmlSupport.parse(result);
        return XmlSupport.text(root, "FreeSize") + "/" + XmlSupport.text(root, "TotalSize");
    }

    private static List<BaseStationInfo> read(String xml, String element, boolean lists)
            throws ParserConfigurationException, SAXException, IOException {
        List<BaseStationInfo> items = new ArrayList<BaseStationInfo>();
        for (Element item : XmlSupport.all(XmlSupport.parse(xml), element)) {
            String id = XmlSupport.text(item, "Id");
            int number = id.matches("-?[0-9]+") ? Integer.parseInt(id) : 0;
            if (lists) {
                PlaylistInfo list = new PlaylistInfo();
                list.name = XmlSupport.text(item, "Name");
                list.id = number;
                list.url = XmlSupport.text(item, "Url");
                items.add(list);
            } else {
                StationInfo station = new StationInfo();
                station.name = XmlSupport.text(item, "Name");
                station.id = number;
                station.url = XmlSupport.text(item, "Url");
                items.add(station);
            }
        }
        return items;
    }
}
