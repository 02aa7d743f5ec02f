// Stand-in: replacement of the UPnP control-point library (time text <-> seconds), written from this project's calls.
package org.teleal.cling.model;

public class ModelUtil {
    /** Seconds as "HH:MM:SS". */
    public static String toTimeString(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "H:MM:SS", "M:SS" or "SS", with or without a fraction, as seconds; other text throws NumberFormatException. */
    public static long fromTimeString(String s) {
        // Fewer than three parts pass here, while Cling throws IllegalArgumentException for them.
        int dot = s.indexOf('.');
        long seconds = 0;
        for (String part : (dot >= 0 ? s.substring(0, dot) : s).trim().split(":"))
            seconds = seconds * 60 + Long.parseLong(part.trim());
        return seconds;
    }
}
