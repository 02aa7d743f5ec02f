package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's own address, which the speakers use to reach the phone's media: the Wi-Fi address,
 * else the first IPv4 address of an interface that is up (loopback last).
 */
public final class AppUtils {

    public static String getHostAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 0 covers a missing manager, missing connection info or no address.
        int ip = (wifi == null || wifi.getConnectionInfo() == null) ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip != 0) {
            // The int holds the address low byte first; for example 0x0101A8C0 gives 192.168.1.1.
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
        String loopback = "127.0.0.1";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && nif.isUp()) {
                        if (!address.isLoopbackAddress()) {
                            return address.getHostAddress();
                        }
                        // A loopback address is remembered but the scan goes on, so any
                        // non-loopback IPv4 address on an up interface wins.
                        loopback = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loopback;
    }
}
