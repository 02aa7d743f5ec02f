// Stand-in: replacement of the UPnP control-point library (the time conversions under their second name), written from this
// project's calls.
package org.teleal.cling.model;

public class c_2 {
    public static String a(long seconds) {
        return ModelUtil.toTimeString(seconds);
    }

    public static long c(String time) {
        return ModelUtil.fromTimeString(time);
    }
}
