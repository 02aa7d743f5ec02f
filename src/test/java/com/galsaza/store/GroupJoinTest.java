/*
 * Starts a second SpeakerStandIn named Kitchen, adds its description URL to aidu.upnp.devices and
 * repeats the device search until MasterDeviceCache lists both speakers. MultiroomApi.getNetwork
 * then reads the first speaker's passphrase, and its callback stores the passphrase on the
 * master's info and calls GroupSyncHelper.sync with the kitchen as slave. The test polls the first
 * speaker's HTTP API until its slave list names the kitchen.
 */
package com.galsaza.store;

import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import standin.speaker.SpeakerStandIn;

/** Grouping: the master's passphrase is read with getNetwork, then the second speaker is sent to join its group. */
public class GroupJoinTest extends JobTest {

    /**
     * Reads the whole body of an httpapi.asp command, since \A matches only at the start of input;
     * an empty body gives an empty string.
     */
    static String api(String ip, String command) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * Looks up a speaker by IP among MasterDeviceCache's masters and gives null until it has been
     * found.
     */
    static DeviceItem found(String ip) {
        for (DeviceItem d : MasterDeviceCache.getInstance().getMasters()) {
            if (ip.equals(d.ip)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aSecondSpeakerJoinsTheFirstsGroup() throws Exception {
        SpeakerStandIn kitchen = null;
        for (int host = 10; kitchen == null; host++) {
            try {
                kitchen = SpeakerStandIn.start("127.0.0." + host, "Kitchen", "uuid:5a1e0000-0000-4000-8000-000000000010");
            } catch (java.io.IOException taken) {
                // Hosts 10 through 20 are tried, apart from the hosts the first speaker takes, and
                // the last IOException fails the test.
                if (host == 20) {
                    throw taken;
                }
            }
        }
        try {
            final String kitchenIp = java.net.URI.create(kitchen.descriptionUrl()).getHost();
            System.setProperty("aidu.upnp.devices", System.getProperty("aidu.upnp.devices") + "," + kitchen.descriptionUrl());
            waitUntil("both speakers are found", () -> {
                WAApplication.instance.deviceManager.search();
                return found(speakerIp()) != null && found(kitchenIp) != null;
            });
            final DeviceItem master = found(speakerIp());
            final DeviceItem slave = found(kitchenIp);
            MultiroomApi.getNetwork(master, new PassphraseCallback() {
                public void onPassphrase(String passphrase) {
                    // The passphrase is stored on the master before sync runs, which happens only
                    // after getNetwork answers.
                    master.info.pskKey = passphrase;
                    GroupSyncHelper.sync(slave, master);
                }

                public void onError() {
                }
            });
            waitUntil("the kitchen is the living room's slave",
                    () -> api(speakerIp(), "multiroom:getSlaveList").contains(kitchenIp));
        } finally {
            // The kitchen speaker is stopped even when the test fails, which frees its address.
            kitchen.stop();
        }
    }
}
