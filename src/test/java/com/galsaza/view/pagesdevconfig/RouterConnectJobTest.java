/*
 * Connects a second speaker, started in backup mode, to routers chosen on DeviceConnectAPActivity.
 * The speaker is started on a free loopback address and added to the UPnP device list before the
 * main screen opens, so the search finds it. Its row's icon and a confirm open the router list,
 * and each join is checked by polling that speaker's own HTTP API for the hex-coded essid. The
 * finally block stops the speaker even when the test fails.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.speaker.SpeakerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9, connect a speaker to a router: a speaker in backup mode shows the backup icon on its device-page row; the
 * warning's confirm opens the router screen (ApConnectCallback), which lists the routers the speaker sees and names
 * the one it is on. A secured router takes the speaker only with its password; an open one asks for none.
 */
public class RouterConnectJobTest extends JobTest {

    @Test
    public void backupSpeakerJoinsTheChosenRouter() throws Exception {
        SpeakerStandIn study = null;
        // Tries the loopback hosts from 3 upward, treating an IOException as an address already in
        // use, and gives up by rethrowing once host 9 fails too.
        for (int host = 3; study == null; host++) {
            try {
                study = SpeakerStandIn.start("127.0.0." + host, "Study", "uuid:5a1e0000-0000-4000-8000-0000000000bb").backup();
            } catch (java.io.IOException taken) {
                if (host == 9) {
                    throw taken;
                }
            }
        }
        try {
            // The property is read when the app searches, which is why it has to be extended
            // before openMain.
            System.setProperty("aidu.upnp.devices", System.getProperty("aidu.upnp.devices") + "," + study.descriptionUrl());
            // The host of the description URL is the address that api() queries directly, apart
            // from the main speaker's speakerApi.
            final String ip = java.net.URI.create(study.descriptionUrl()).getHost();
            MusicContentPagersActivity main = openMain();
            final ListView devices = (ListView) view(main, "vdslv");
            final View[] icon = new View[1];
            waitUntil("the device page shows Study's backup icon", () -> {
                // Each row is built anew from the adapter rather than taken from the visible
                // children, and the icon seen last is kept in icon[0] for the click that follows.
                for (int i = 0; devices.getAdapter() != null && i < devices.getAdapter().getCount(); i++) {
                    View row = devices.getAdapter().getView(i, null, devices);
                    icon[0] = row.findViewById(R.id.vdev_update_new);
                    // Both must hold on the same row: it shows Study and its icon is visible,
                    // which is the backup-mode state.
                    if (label(row, "Study") != null && icon[0].getVisibility() == View.VISIBLE) {
                        return true;
                    }
                }
                return false;
            });
            icon[0].performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(DeviceConnectAPActivity.class.getName(), started.getComponent().getClassName());
            DeviceConnectAPActivity routers = Robolectric.buildActivity(DeviceConnectAPActivity.class, started).setup().get();
            final ListView list = (ListView) view(routers, "vlist");
            final TextView status = (TextView) view(routers, "vdevice_select_namedhint");
            waitUntil("the speaker's routers are listed and the one it is on named", () -> list.getAdapter() != null
                    && row(list, "Neighbour-5G") >= 0 && status.getText().toString().contains("HomeWiFi"));

            tap(list, "Neighbour-5G");
            enterPassword("wrong-pass");
            // The real sleep gives the speaker's server time on the wall clock, and the looper
            // idle then runs the screen's delayed follow-up on Robolectric's clock.
            Thread.sleep(2000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the screen's follow-up, 2 s on
            // This is asserted once, not polled, because the wrong password must leave the essid
            // unchanged after the waits above.
            assertTrue("a wrong password leaves the speaker where it was", api(ip, "getStatusEx").contains("\"essid\":\"486F6D6557694669\""));
            tap(list, "Neighbour-5G");
            enterPassword("next-door");
            waitUntil("the speaker is on Neighbour-5G", () -> api(ip, "getStatusEx").contains("\"essid\":\"4E65696768626F75722D3547\""));
            // An open router shows no password dialog, so the test only waits for the speaker to
            // join it.
            tap(list, "CoffeeShop"); // open: no password asked
            waitUntil("the speaker is on CoffeeShop", () -> api(ip, "getStatusEx").contains("\"essid\":\"436F6666656553686F70\""));
        } finally {
            study.stop();
        }
    }

    static void tap(ListView list, String ssid) {
        int at = row(list, ssid);
        // Clicks the row whose label matches the SSID; the adapter position is used both as the
        // position and as the id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    static void enterPassword(String password) {
        // Works on the latest dialog, so it has to follow the tap that opened the password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.upnp_psd_inputer)).setText(password);
        dialog.findViewById(R.id.upnp_confirm).performClick();
    }

    static String api(String ip, String command) throws Exception {
        // Sends the command as a query string to httpapi.asp on the given host and reads the whole
        // body.
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
                Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes one token of the whole stream, and an empty body returns "".
            return s.hasNext() ? s.next() : "";
        }
    }
}
