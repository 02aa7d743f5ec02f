/*
 * Starts a second speaker, the kitchen, and groups it as a slave under the main speaker. It then
 * simulates the phone joining the leader's Wi-Fi hotspot by setting Robolectric's Wi-Fi and
 * connectivity shadows and sending a CONNECTIVITY_ACTION broadcast. Once the app is back online
 * and the device page lists both speakers, the kitchen row is dragged onto the release row and the
 * speaker's slave list must report it masked. Dragged back onto the living-room row, it must be
 * reported unmasked. Helpers shared with DeviceGroupingTest start the kitchen, call its API, read
 * row roles and perform drags, and the kitchen is always stopped in finally.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;

import com.galsaza.adapter.SortViewAdapter;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.speaker.SpeakerStandIn;

import static com.galsaza.view.pagesmsccontent.DeviceGroupingTest.api;
import static com.galsaza.view.pagesmsccontent.DeviceGroupingTest.drag;
import static com.galsaza.view.pagesmsccontent.DeviceGroupingTest.role;
import static com.galsaza.view.pagesmsccontent.DeviceGroupingTest.rowOf;
import static com.galsaza.view.pagesmsccontent.DeviceGroupingTest.startKitchen;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device page with the phone on a group leader's hotspot: once the phone has joined it the speakers are listed again,
 * a slave dragged onto the release row is masked (plays separately) and dragged back onto its leader is unmasked.
 */
public class HotspotMaskJobTest extends JobTest {

    @Test
    public void slaveIsMaskedAndUnmaskedOnTheLeadersHotspot() throws Exception {
        SpeakerStandIn kitchen = startKitchen(31);
        // The kitchen's own API is addressed by the host part of its description URL.
        final String kitchenIp = java.net.URI.create(kitchen.descriptionUrl()).getHost();
        try {
            // The grouping is made directly on the kitchen, not through the app, so the page has
            // to discover it; the eth part carries the main speaker's address.
            api(kitchenIp, "ConnectMasterAp:JoinGroupMaster:eth" + speakerIp() + ":wifi0.0.0.0"); // grouped by another controller
            MusicContentPagersActivity main = openMain();
            final ListView list = (ListView) view(main, "vdslv");
            // The list has header views, so the SortViewAdapter is reached by unwrapping the
            // HeaderViewListAdapter; rows.items is indexed by adapter position, not by child view.
            final SortViewAdapter rows = (SortViewAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitUntil("the page lists the kitchen in the group", () -> role(rows, "Kitchen").equals("slave"));

            // the phone joins the leader's hotspot (a speaker's BSSID); Android tells the app of the Wi-Fi connect
            java.util.regex.Matcher ssid = java.util.regex.Pattern.compile("\"ssid\":\"([^\"]*)\"").matcher(speakerApi("getStatusEx"));
            // The hotspot's SSID is read from the main speaker's getStatusEx answer, so the faked
            // connection names the leader's own network; the assert stops the test if no ssid
            // field is found.
            assertTrue(ssid.find());
            WifiInfo hotspot = ShadowWifiInfo.newInstance();
            shadowOf(hotspot).setSSID(ssid.group(1));
            shadowOf(hotspot).setBSSID("00:22:6c:00:00:02");
            // Wi-Fi info and a connected network state are both set before the broadcast, so
            // whatever the app queries on receiving it already shows a connected Wi-Fi.
            shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitUntil("the app takes the connect (its lists cleared)", () -> !WAApplication.instance.offline);
            // Clearing offline alone is not enough, because the lists are rebuilt after it; this
            // waits for an active device, no sync running, both rows present and the kitchen still
            // unmasked.
            waitUntil("the page lists the speakers again", () -> WAApplication.instance.activeDevice != null && !rows.pager.syncing
                    && rowOf(list, "Living room") != null && rowOf(list, "Kitchen") != null && kitchen(rows, "unmask"));

            // The release row is found by its role, scanning only visible children, where child i
            // is adapter item getFirstVisiblePosition() + i. For example, with item 3 first
            // visible and the release role at item 5, child 2 is taken. It stays null if the
            // release row is scrolled out of view.
            View release = null;
            for (int i = 0; release == null && i < list.getChildCount(); i++) {
                release = rows.items.get(list.getFirstVisiblePosition() + i).role.equals("end release") ? list.getChildAt(i) : null;
            }
            drag(list, rowOf(list, "Kitchen"), release);
            // The speaker's state is checked first, then the page once its sync has finished, so
            // the next drag reads a kitchen row that already shows the mask.
            waitUntil("the kitchen is masked", () -> speakerApi("multiroom:getSlaveList").contains("\"mask\":\"1\""));
            waitUntil("the page shows the kitchen masked", () -> !rows.pager.syncing && rowOf(list, "Kitchen") != null && kitchen(rows, "mask"));
            // Dropping the kitchen back onto its leader's row must reverse the mask.
            drag(list, rowOf(list, "Kitchen"), rowOf(list, "Living room"));
            waitUntil("the kitchen is unmasked", () -> speakerApi("multiroom:getSlaveList").contains("\"mask\":\"0\""));
        } finally {
            kitchen.stop();
        }
    }

    /** The page lists the kitchen as a slave in that mask state. */
    static boolean kitchen(SortViewAdapter rows, String maskState) {
        // True only when a listed device is named Kitchen, has the slave role and is in the given
        // mask state, so a row still shown with the old state keeps a wait polling.
        return rows.items.stream().anyMatch(d -> d.name.equals("Kitchen") && d.role.equals("slave") && d.maskState.equals(maskState));
    }
}
