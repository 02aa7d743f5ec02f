/*
 * ApListCallback parses the answer text given to onText and hands the access points to its
 * ApListListener, here one that collects them in found, so that the tests can count and read the
 * entries.
 */
package com.galsaza.store;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galsaza.model.ApScanItem;

/** The speaker's wlanGetApListEx answer, as the router-joining jobs read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApListCallbackTest {

    final List<ApScanItem> found = new ArrayList<ApScanItem>();

    ApListCallback callback() {
        return new ApListCallback(new ApListListener() {
            public void onApList(String result, List<ApScanItem> list) {
                found.addAll(list);
            }

            // Errors are ignored; a missed answer shows up as a wrong count.
            public void onError() {
            }
        });
    }

    @Test
    public void readsEveryAccessPoint() {
        // Numbers come as strings and are read as ints, so "6" gives channel 6; the second entry
        // has only ssid and rssi.
        callback().onText("{\"res\":\"2\",\"aplist\":[{\"ssid\":\"home\",\"bssid\":\"aa\",\"rssi\":\"70\",\"channel\":\"6\","
                + "\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"extch\":\"0\"},{\"ssid\":\"guest\",\"rssi\":\"30\"}]}");
        assertEquals(2, found.size());
        assertEquals("home", found.get(0).ssid);
        assertEquals(6, found.get(0).channel);
        assertEquals("AES", found.get(0).encryption);
        assertEquals(30, found.get(1).rssi);
    }

    @Test
    public void truncatedAnswerKeepsTheCompleteEntries() {
        // The text is cut off inside the second entry, and the first, complete entry is still
        // delivered.
        callback().onText("{\"aplist\":[{\"ssid\":\"home\",\"rssi\":\"70\"},{\"ssid\":\"gue");
        assertEquals(1, found.size());
        assertEquals("home", found.get(0).ssid);
    }
}
