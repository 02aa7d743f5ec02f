/*
 * Keeps the source list in two XML files: a bundled list in the app assets and a user copy in the
 * app's private files directory. One lazily created instance holds both file names. save writes
 * entries as root/item elements with a visible attribute and key, open and enable children, and
 * both loaders parse that same layout with a pull parser, keeping only visible items. getConfig
 * derives a comma-separated on/off string from the bundled list. The loaders return null instead
 * of throwing when reading or parsing fails.
 */
package com.galsaza.player.config;

import android.util.Xml;

import com.galsaza.app.WAApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Store source config.
 *
 */
public final class SourceStore2 {
    /**
     * Created on the first getInstance call; the constructor dereferences WAApplication.instance,
     * so the application object must already be set by then.
     */
    private static SourceStore2 instance = null;
    private String assetFileName = "all_source.xml";
    private String userFileName = "";

    private SourceStore2() {
        // Absolute path of user_source.xml in the app's internal files directory, fixed once when
        // the instance is built.
        userFileName = WAApplication.instance.getApplicationContext()
                .getFilesDir().getAbsolutePath()
                + File.separator + "user_source.xml";
    }

    /**
     * Every call after the first returns the same instance.
     */
    public static SourceStore2 getInstance() {
        if (instance == null) {
            instance = new SourceStore2();
        }
        return instance;
    }

    /**
     * Saves the user's source list.
     */
    public void save(final List<SourceEntry> entries) {
        OutputStream out = null;
        File f = new File(userFileName);
        try {
            // The file is made to exist first; FileOutputStream then truncates it, so each save
            // replaces the whole stored list rather than appending.
            if (!f.exists()) {
                f.createNewFile();
            }

            out = new FileOutputStream(userFileName);
            XmlSerializer serializer = Xml.newSerializer();
            // Output is UTF-8, and the declaration marks the document standalone.
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "root");

            // Every entry is written, visible or not, and the loaders later drop the invisible
            // ones. Booleans become "1" or "0" and code is written as decimal text, so an entry
            // still at code -1 reads back as -1.
            for (SourceEntry item : entries) {
                serializer.startTag(null, "item");
                serializer.attribute(null, "visible", item.visible ? "1" : "0");
                serializer.startTag(null, "key");
                serializer.text("" + item.code);
                serializer.endTag(null, "key");
                serializer.startTag(null, "open");
                serializer.text(item.opened ? "1" : "0");
                serializer.endTag(null, "open");
                serializer.startTag(null, "enable");
                serializer.text(item.enabled ? "1" : "0");
                serializer.endTag(null, "enable");
                serializer.endTag(null, "item");
            }

            serializer.endTag(null, "root");
            serializer.endDocument();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the visible entries of the bundled source list.
     */
    public List<SourceEntry> loadFromAssets() {
        // list stays null until the parser reports START_DOCUMENT, which getEventType returns
        // before the first next call, so the list exists before any tag is handled.
        List<SourceEntry> list = null;
        // item is the entry being built and is null outside an item element, so key, open or
        // enable tags outside any item are ignored.
        SourceEntry item = null;
        InputStream is = null;
        String name = "";
        try {
            is = WAApplication.instance.getResources().getAssets()
                    .open(assetFileName);
            XmlPullParserFactory factory;
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    list = new ArrayList<SourceEntry>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Tag names match case-insensitively. The visible attribute must be an
                    // integer: 1 means visible and any other number hidden, while a missing or
                    // non-numeric value throws and the whole load returns null.
                    if (name.equalsIgnoreCase("item")) {
                        item = new SourceEntry();
                        Integer visible = new Integer(parser.getAttributeValue(
                                null, "visible"));
                        if (visible.intValue() == 1) {
                            item.visible = true;
                        } else {
                            item.visible = false;
                        }
                    } else if (item != null) {
                        if (name.equalsIgnoreCase("key")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the following next call moves past; non-numeric text
                            // throws and voids the load.
                            Integer intter = new Integer(parser.nextText());
                            item.code = intter.intValue();
                        } else if (name.equalsIgnoreCase("open")) {
                            Integer intter = new Integer(parser.nextText());
                            // Only the exact value 1 sets the flag, and 0, 2 or -1 all clear it.
                            if (intter.intValue() == 1) {
                                item.opened = true;
                            } else {
                                item.opened = false;
                            }
                        } else if (name.equalsIgnoreCase("enable")) {
                            Integer intter = new Integer(parser.nextText());
                            if (intter.intValue() == 1) {
                                item.enabled = true;
                            } else {
                                item.enabled = false;
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // A closing item tag keeps the entry only if it is visible, then clears item.
                    // Example: an item with visible="0" and key 5 is parsed but never added.
                    if (parser.getName().equalsIgnoreCase("item")
                            && item != null) {
                        if (item.visible) {
                            list.add(item);
                        }
                        item = null;
                    }
                    break;
                }
                eventType = parser.next();
            }
            is.close();
        } catch (Exception e) {

            // On any failure the stream is closed and null is returned, which discards entries
            // already parsed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {

                e1.printStackTrace();
            }
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Checks for the user file without creating it, unlike loadFromUserFile.
     */
    public boolean exists2() {
        File f = new File(userFileName);
        return f.exists();
    }

    /**
     * Reads the visible entries of the user's source list.
     */
    public List<SourceEntry> loadFromUserFile() {
        List<SourceEntry> list = null;
        SourceEntry item = null;
        InputStream is = null;
        File f = new File(userFileName);
        String name = "";
        try {
            // An empty file is created when none exists, so exists2 reports true afterwards even
            // if nothing was ever saved.
            if (!f.exists()) {
                f.createNewFile();
            }
            is = new FileInputStream(userFileName);
            XmlPullParserFactory factory;
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            // Parsing from here matches loadFromAssets step for step, so a change to the XML
            // layout has to be made in both loaders and in save.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    list = new ArrayList<SourceEntry>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("item")) {
                        item = new SourceEntry();
                        Integer visible = new Integer(parser.getAttributeValue(
                                null, "visible"));
                        if (visible.intValue() == 1) {
                            item.visible = true;
                        } else {
                            item.visible = false;
                        }
                    } else if (item != null) {
                        if (name.equalsIgnoreCase("key")) {
                            Integer intter = new Integer(parser.nextText());
                            item.code = intter.intValue();
                        } else if (name.equalsIgnoreCase("open")) {
                            Integer intter = new Integer(parser.nextText());
                            if (intter.intValue() == 1) {
                                item.opened = true;
                            } else {
                                item.opened = false;
                            }
                        } else if (name.equalsIgnoreCase("enable")) {
                            Integer intter = new Integer(parser.nextText());
                            if (intter.intValue() == 1) {
                                item.enabled = true;
                            } else {
                                item.enabled = false;
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("item")
                            && item != null) {
                        if (item.visible) {
                            list.add(item);
                        }
                        item = null;
                    }
                    break;
                }
                eventType = parser.next();
            }
            is.close();
        } catch (Exception e) {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * The ten source flags in SourceManager's order (codes 10, 21, 16, 11, 17, 15, 22, 14, 3, 18),
     * comma-separated: "1" where the bundled list opens and enables the code and the region offers
     * it, else "0".
     */
    public static String getConfig(SourceKind kind) {
        // Each code's index in this array fixes its flag's place in the output, so reordering the
        // array changes what every position means.
        int[] order = {10, 21, 16, 11, 17, 15, 22, 14, 3, 18};
        // The asset file is reparsed on every call. A null result leaves every flag 0, and hidden
        // bundled entries never count because the loader drops them.
        List<SourceEntry> bundled = getInstance().loadFromAssets();
        StringBuilder config = new StringBuilder();
        for (int i = 0; i < order.length; i++) {
            boolean on = false;
            if (bundled != null && kind.offers(order[i])) {
                for (SourceEntry entry : bundled) {
                    // A flag turns on if any entry with that code is both opened and enabled, so
                    // duplicate entries are ORed. Example: if only code 21 qualifies and is
                    // offered, the result is 0,1,0,0,0,0,0,0,0,0.
                    on |= entry.code == order[i] && entry.opened && entry.enabled;
                }
            }
            // A comma goes before every flag except the first, so the string always holds ten
            // values and nine commas.
            config.append(i == 0 ? "" : ",").append(on ? "1" : "0");
        }
        return config.toString();
    }

}
