/*
 * Joins a speaker to a master's group by sending the slave a wlanConnectApEx command built from
 * the master's DeviceInfo; the reply is ignored. The three-argument sync first asks the former
 * master to kick the slave out, then joins the slave whether or not the kickout succeeded.
 */
package com.galsaza.store;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.HexUtils;

import java.io.UnsupportedEncodingException;

/**
 * Puts a speaker into another one's group: the joining speaker is handed the master's own hotspot
 * (SSID, channel and the passphrase that getNetwork stored in the master's info.pskKey) with
 * wlanConnectApEx. With a third device, the joining speaker is first dropped from that device's
 * group.
 */
public final class GroupSyncHelper {
    private GroupSyncHelper() {
    }

    public static void sync(DeviceItem slave, DeviceItem master) {
        DeviceInfo info = master.info;
        // A secureMode of "0" means an open network: auth OPEN, encryption NONE and an empty pwd.
        // Any other value sends WPA2PSK, AES and the hex passphrase.
        boolean open = "0".equals(info.secureMode);
        // An empty info.ssid falls back to the SSID stored on the master's DeviceItem.
        String ssid = info.ssid.length() > 0 ? info.ssid : master.ssid;
        String url = "http://" + slave.ip + "/httpapi.asp?command=wlanConnectApEx:ssid=" + hex(ssid) + ":ch=" + info.wifiChannel
                + ":auth=" + (open ? "OPEN" : "WPA2PSK") + ":encry=" + (open ? "NONE" : "AES") + ":pwd=" + (open ? "" : hex(info.pskKey))
                + ":chext=0";
        HttpClientHelper.get(url, new TextResponseHandler());
    }

    public static void sync(final DeviceItem slave, DeviceItem formerMaster, final DeviceItem master) {
        // With no former master there is nothing to kick out, so the join is sent at once.
        if (formerMaster == null) {
            sync(slave, master);
            return;
        }
        String url = "http://" + formerMaster.ip + "/httpapi.asp?command=multiroom:SlaveKickout:" + slave.ip;
        // Both outcomes continue with the join, so a former master that is offline or refuses only
        // costs the wait.
        HttpClientHelper.getWithTimeout(15, url, new TextResponseHandler() {
            @Override
            public void onText(String s) {
                sync(slave, master);
            }

            @Override
            public void onError(Throwable throwable) {
                sync(slave, master);
            }
        });
    }

    /**
     * Returns the hex of the UTF-8 bytes. A null text is treated as an empty string, and an
     * encoding failure also gives an empty string.
     */
    private static String hex(String text) {
        try {
            return HexUtils.toHex((text == null ? "" : text).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
