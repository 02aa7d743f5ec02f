// Stand-in: replacement of the UPnP library's XML helpers (DOM reading, DIDL-Lite items to the app's AlbumInfo),
// written from this project's calls.
package org.teleal.cling.support;

import com.galsaza.model.AlbumInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.support.source.check.e;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XmlSupport {

    private XmlSupport() {
    }

    /** A stray '&' (as in a raw URL) is read as text. */
    public static Element parse(String xml) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(
                xml.trim().replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;")))).getDocumentElement();
    }

    /** Elements under root (root included) whose name without prefix is name. */
    public static List<Element> all(Element root, String name) {
        List<Element> found = new ArrayList<Element>();
        if (local(root).equals(name)) {
            found.add(root);
        }
        NodeList nodes = root.getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); i++) {
            if (local(nodes.item(i)).equals(name)) {
                found.add((Element) nodes.item(i));
            }
        }
        return found;
    }

    /** Text of the first element named name under root, or "". */
    public static String text(Element root, String name) {
        List<Element> found = all(root, name);
        return found.isEmpty() ? "" : found.get(0).getTextContent().trim();
    }

    /** Child elements of parent, in order. */
    public static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    public static String tag(String name, String value) {
        return "<" + name + ">" + e.a(value) + "</" + name + ">";
    }

    private static String local(Node node) {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** Fills into from the first item of a DIDL-Lite text and returns it (duration "h:mm:ss[.fff]" -> ms). */
    public static <T extends AlbumInfo> T readDidl(T into, String didl) throws ParserConfigurationException, SAXException, IOException {
        Element root = parse(didl);
        into.objectId = attr(all(root, "item"), "id");
        into.title = text(root, "title");
        into.artist = text(root, "artist");
        into.creator = text(root, "creator");
        if (into.artist.length() == 0) {
            into.artist = into.creator;
        } else if (into.creator.length() == 0) {
            into.creator = into.artist;
        }
        into.album = text(root, "album");
        into.albumArtUri = text(root, "albumArtURI");
        into.playUri = text(root, "res");
        String duration = attr(all(root, "res"), "duration");
        if (duration.length() > 0) {
            long seconds = 0;
            for (String part : duration.split("\\.")[0].split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
            into.duration = seconds * 1000;
        }
        return into;
    }

    private static String attr(List<Element> elements, String name) {
        return elements.isEmpty() ? "" : elements.get(0).getAttribute(name);
    }
}
