/*
 * Links device status to input sources: isSourceSupported tests DeviceStatus bit masks, and
 * parseSourceType maps a play-medium name to the same codes 1 to 4.
 */
package com.galsaza.state;

import com.galsaza.source.SourceManager;

public final class SourceUtils {
    
    /**
     * Example: flag 2 needs bit 0x80000 in flags and bit 4 (1 << 2) in supportMask; flags 32 and
     * above always give false.
     */
    public static boolean isSourceSupported(DeviceStatus deviceStatus, int flag) {
        boolean isSupported = false;

        // the support mask is only consulted when flag bit 0x80000 is set
        if (flag < 32 && (deviceStatus.flags & 0x80000) == 0x80000) {
            int flagValue = 1 << flag;
            if ((deviceStatus.supportMask & flagValue) == flagValue) {
                isSupported = true;
            }
        }

        return isSupported;
    }
    
    /**
     * Comparison ignores case; "udisk" and "external_usb" both give 3, while null or unknown names
     * give -1.
     */
    public static int parseSourceType(String sourceString) {
        int type = -1;

        SourceManager.getInstance();

        if (sourceString == null) {
            return type;
        }

        String lower = sourceString.toLowerCase();

        if (lower.equals("line-in")) {
            type = 1;
        } else if (lower.equals("bluetooth")) {
            type = 2;
        }

        if (lower.equals("udisk")) {
            type = 3;
        }
        if (lower.equals("external_usb")) {
            type = 3;
        }
        if (lower.equals("optical")) {
            type = 4;
        }

        return type;
    }

}
