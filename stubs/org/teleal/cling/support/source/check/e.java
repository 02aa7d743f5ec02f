// Stand-in: replacement of the UPnP library's XML text escaping, written from this project's calls.
package org.teleal.cling.support.source.check;

public class e {
    private static final String[][] ENTITIES = {{"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&apos;"}};

    /** Escapes text for an XML element or attribute; null gives "". */
    public static String a(String text) {
        if (text == null) {
            return "";
        }
        for (String[] entity : ENTITIES) {
            text = text.replace(entity[0], entity[1]);
        }
        return text;
    }

    /** Undoes a(); null gives "". */
    public static String b(String text) {
        if (text == null) {
            return "";
        }
        for (int i = ENTITIES.length - 1; i >= 0; i--) {
            text = text.replace(ENTITIES[i][1], ENTITIES[i][0]);
        }
        return text;
    }

    /** The text, or "" for null. */
    public static String c(String text) {
        return text == null ? "" : text;
    }
}
