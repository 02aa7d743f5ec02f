package com.galsaza.view.pagesmsccontent.smartlink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.ConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkSuccessFragment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.speaker.SpeakerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5, add a new speaker to Wi-Fi: a speaker in setup mode; the device page's add button, the router password, and
 * the smart link hands the speaker the phone's network. With a wrong password the speaker stays off the network and
 * the setup ends, after its minute, on the retry page; retried with the right one, it ends on the success page, which
 * names the new speaker.
 */
public class SmartLinkJobTest extends JobTest {

    static final String UDN = "uuid:5a1e0000-0000-4000-8000-0000000000b5";

    @Test
    public void newSpeakerJoinsThePhonesNetwork() throws Exception {
        SpeakerStandIn fresh = start(UDN);
        try {
            System.setProperty("aidu.upnp.devices", System.getProperty("aidu.upnp.devices") + "," + fresh.descriptionUrl());
            final String ip = java.net.URI.create(fresh.descriptionUrl()).getHost();
            phoneOn("HomeWiFi");

            MusicContentPagersActivity main = openMain();
            view(main, "vadd").performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            final LinkDeviceAddActivity add = Robolectric.buildActivity(LinkDeviceAddActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            next(add, "wrong-pass");
            Thread.sleep(1500);
            assertTrue("a wrong password leaves the speaker off the network", api(ip, "getStatusEx").contains("\"netstat\":\"0\""));
            minutePasses(add);
            waitUntil("the setup ends on the retry page", () -> frame(add) instanceof LinkFailedFragment);

            frame(add).getView().findViewById(R.id.veasy_link_prev).performClick();
            ShadowLooper.idleMainLooper();
            next(add, "homepass");
            waitUntil("the setup ends on the success page", () -> frame(add) instanceof LinkSuccessFragment);
            assertEquals(UDN, add.getDevice().uuid);
            assertTrue(api(ip, "getStatusEx").contains("\"essid\":\"486F6D6557694669\""));
            String hint = ((TextView) frame(add).getView().findViewById(R.id.txt_dev_hint)).getText().toString();
            assertTrue(hint, hint.startsWith(add.getDevice().name) && hint.endsWith("HomeWiFi"));
        } finally {
            fresh.stop();
        }
    }

    /**
     * The soft-AP setup, from the add page the start opens (splash search) on a network with no speaker yet: the smart
     * link finds nothing, the retry page's next asks to join the speaker's hotspot; there the speaker shows by the
     * hotspot's SSID, the connect-network page lists the routers it sees, the speaker joins the chosen one with its
     * password, and finishing opens the rename page.
     */
    @Test
    public void softApSetupFromTheStartsAddPage() throws Exception {
        System.setProperty("aidu.upnp.devices", "");
        String udn = "uuid:5a1e0000-0000-4000-8000-0000000000b6";
        SpeakerStandIn fresh = start(udn);
        try {
            final String ip = java.net.URI.create(fresh.descriptionUrl()).getHost();
            phoneOn("HomeWiFi");
            Activity splash = Robolectric.buildActivity(Splash2Activity.class,
                    RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                            RuntimeEnvironment.getApplication().getPackageName())).setup().get();
            view(splash, "vsplash_search").performClick();
            final Intent[] opened = new Intent[1];
            waitUntil("the search opens the add page", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                opened[0] = next != null && next.getComponent().getClassName().equals(LinkDeviceAddActivity.class.getName()) ? next : opened[0];
                return opened[0] != null;
            });
            ActivityController<LinkDeviceAddActivity> controller = Robolectric.buildActivity(LinkDeviceAddActivity.class, opened[0]).setup();
            final LinkDeviceAddActivity add = controller.get();
            waitUntil("the add page finds no speaker and offers to add one", () -> frame(add).getView().findViewById(R.id.btn_dev_add).isShown());
            frame(add).getView().findViewById(R.id.btn_dev_add).performClick();
            ShadowLooper.idleMainLooper();
            next(add, "homepass");
            minutePasses(add);
            waitUntil("the smart link ends on the retry page", () -> frame(add) instanceof LinkFailedFragment);
            frame(add).getView().findViewById(R.id.veasy_link_next).performClick();
            ShadowLooper.idleMainLooper();

            // in the phone's Wi-Fi settings the user joins the speaker's hotspot, where the speaker is the gateway
            java.util.regex.Matcher ssid = java.util.regex.Pattern.compile("\"ssid\":\"([^\"]*)\"").matcher(api(ip, "getStatusEx"));
            assertTrue(ssid.find());
            WifiInfo hotspot = phoneOn(ssid.group(1));
            shadowOf(hotspot).setBSSID("00:22:6c:00:00:b6");
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.gateway = ByteBuffer.wrap(InetAddress.getByName(ip).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
            System.setProperty("aidu.upnp.devices", fresh.descriptionUrl());
            controller.pause().resume();
            waitUntil("the phone sees the speaker on its hotspot", () -> MasterDeviceCache.getInstance().getMasters().size() > 0);
            frame(add).getView().findViewById(R.id.veasy_link_next).performClick();
            waitUntil("the connect-network page lists the speaker's routers", () -> frame(add) instanceof ConnectNetworkFragment
                    && frame(add).getView() != null && ((ListView) frame(add).getView().findViewById(R.id.vlist)).getAdapter() != null
                    && row((ListView) frame(add).getView().findViewById(R.id.vlist), "HomeWiFi") >= 0);
            // the wait for the speaker on its hotspot is over once it is found: its thread has ended
            waitUntil("the wait for the speaker ends", () -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getClass().getSimpleName().equals("ConnectTimeoutThread")));
            ListView routers = (ListView) frame(add).getView().findViewById(R.id.vlist);
            int at = row(routers, "HomeWiFi");
            routers.performItemClick(routers.getAdapter().getView(at, null, routers), at, at);
            Dialog password = ShadowDialog.getLatestDialog();
            ((EditText) password.findViewById(R.id.upnp_psd_inputer)).setText("homepass");
            password.findViewById(R.id.upnp_confirm).performClick();
            waitUntil("the speaker joins the router", () -> api(ip, "getStatusEx").contains("\"essid\":\"486F6D6557694669\""));

            phoneOn("HomeWiFi"); // the phone is back on its router
            frame(add).getView().findViewById(R.id.veasy_link_next).performClick();
            waitUntil("finishing opens the rename page", () -> {
                Intent next = shadowOf(add).getNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(AliasSettingActivity.class.getName());
            });
            assertEquals(udn, WAApplication.instance.deviceId.uuid);
        } finally {
            fresh.stop();
        }
    }

    /** A speaker in setup mode on the first free loopback address from 127.0.0.3. */
    static SpeakerStandIn start(String udn) throws Exception {
        for (int host = 3; ; host++) {
            try {
                return SpeakerStandIn.start("127.0.0." + host, "Bedroom", udn, true);
            } catch (java.io.IOException taken) {
                if (host == 9) {
                    throw taken;
                }
            }
        }
    }

    /** The phone's Wi-Fi is connected to the network of that SSID. */
    static WifiInfo phoneOn(String ssid) {
        WifiInfo phone = ShadowWifiInfo.newInstance();
        shadowOf(phone).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(phone);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return phone;
    }

    /** The smart link's minute passes: once its starter thread has set its clock, that clock goes back a minute. */
    static void minutePasses(LinkDeviceAddActivity add) throws Exception {
        final SmartLinkFragment link = (SmartLinkFragment) frame(add);
        waitUntil("the smart link starts its clock", () -> link.startTime != 0);
        link.startTime -= 60000;
    }

    static Fragment frame(LinkDeviceAddActivity add) {
        return add.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    /** The router-password page: types the password and goes on to the smart link. */
    static void next(LinkDeviceAddActivity add, String password) {
        Fragment page = frame(add);
        ((EditText) page.getView().findViewById(R.id.edit_router_pwd)).setText(password);
        page.getView().findViewById(R.id.veasy_link_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String api(String ip, String command) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
                Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
