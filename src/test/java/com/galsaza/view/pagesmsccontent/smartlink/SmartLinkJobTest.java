package com.galsaza.view.pagesmsccontent.smartlink;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.DevicesStatusFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.speaker.SpeakerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5, add a new speaker to Wi-Fi: a speaker in setup mode; the device page's add button, the router password, and
 * the smart link hands the speaker the phone's network; the setup goes on to the new speaker's status page.
 */
public class SmartLinkJobTest extends JobTest {

    @Test
    public void newSpeakerJoinsThePhonesNetwork() throws Exception {
        SpeakerStandIn fresh = null;
        for (int host = 2; fresh == null; host++) {
            try {
                fresh = SpeakerStandIn.start("127.0.0." + host, "Bedroom", "uuid:5a1e0000-0000-4000-8000-0000000000b5", true);
            } catch (java.io.IOException taken) {
                if (host == 9) {
                    throw taken;
                }
            }
        }
        try {
            System.setProperty("aidu.upnp.devices", System.getProperty("aidu.upnp.devices") + "," + fresh.descriptionUrl());
            final String ip = java.net.URI.create(fresh.descriptionUrl()).getHost();
            WifiInfo phone = ShadowWifiInfo.newInstance();
            shadowOf(phone).setSSID("HomeWiFi");
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(phone);

            MusicContentPagersActivity main = openMain();
            view(main, "vadd").performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            final LinkDeviceAddActivity add = Robolectric.buildActivity(LinkDeviceAddActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            Fragment password = add.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
            ((EditText) password.getView().findViewById(R.id.edit_router_pwd)).setText("homepass");
            password.getView().findViewById(R.id.veasy_link_next).performClick();

            waitUntil("the new speaker is on the phone's network", () -> api(ip, "getStatusEx").contains("\"essid\":\"486F6D6557694669\""));
            waitUntil("the setup shows the new speaker", () -> add.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame)
                    instanceof DevicesStatusFragment);
        } finally {
            fresh.stop();
        }
    }

    static String api(String ip, String command) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
                Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
