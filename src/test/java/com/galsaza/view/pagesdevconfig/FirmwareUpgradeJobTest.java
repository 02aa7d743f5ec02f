/*
 * Follows a firmware upgrade across the download service, the device list badge, the about
 * screen's offer, and the upgrade screen. A system property first makes the speaker report no
 * newer version; clearing it after the row is drawn turns the badge on, while UpgradeQueue must
 * hold the downloaded image. A latch task parked on UpgradeQueue's private executor holds back the
 * upgrade command until the upgrade screen has read the speaker's state once. After that the test
 * waits through the reboot for the new firmware and the done dialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.TestWAApplication;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareDownloadService;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8, firmware upgrade: the main screen's download service fetches the speaker's newer firmware from the update
 * server, the device page shows the upgrade badge, "upgrade" opens the upgrade screen, the app serves the image to
 * the speaker, the speaker comes back with the new firmware and the app finds it again: the done message, the speaker listed.
 * The screen reads the speaker's state before the speaker has the command, and follows the upgrade all the same.
 * The speaker learns of the new firmware only after the device page has drawn its row, and that row gets the badge.
 */
public class FirmwareUpgradeJobTest extends JobTest {

    /** Until the test clears it, the speaker reports its own version as the newest, so its update flag is 0 at first. */
    @BeforeClass
    public static void noNewerFirmwareYet() {
        // Runs once before the test, so the speaker's first status report already carries its own
        // version as the newest.
        System.setProperty("standin.speaker.newVersion", "4.2.8020");
    }

    @Test
    public void badgeUpgradesTheSpeaker() throws Exception {
        // the phone is on the speaker's network at this machine's address, where the speaker reaches the app's firmware server
        WifiInfo phone = ShadowWifiInfo.newInstance();
        // The loopback address is the one the phone reports as its Wi-Fi address, and the speaker
        // reaches the app's firmware server through it.
        shadowOf(phone).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(phone);
        final MusicContentPagersActivity main = openMain();
        Intent service = shadowOf(main).getNextStartedService();
        // Started services are taken in the order they were recorded, and any that came before
        // FirmwareDownloadService are skipped.
        while (!FirmwareDownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(main).getNextStartedService();
        }
        // The service is built from the captured intent and run with flags 0 and start id 1,
        // because Robolectric does not start services on its own.
        Robolectric.buildService(FirmwareDownloadService.class, service).create().startCommand(0, 1);
        final ListView devices = (ListView) view(main, "vdslv");
        // A one-element array lets the lambdas below store the badge they found for use after the
        // wait.
        final View[] badge = new View[1];
        waitUntil("the device page shows the speaker's row", () -> (badge[0] = shownBadge(devices)) != null);
        // The row exists but its badge is hidden while the speaker still counts its own version as
        // the newest.
        assertEquals(View.INVISIBLE, badge[0].getVisibility());
        System.clearProperty("standin.speaker.newVersion"); // the update server's release reaches the speaker after the page drew its row
        waitUntil("the app holds the new firmware and the shown row gets the upgrade badge", () -> (badge[0] = shownBadge(devices)) != null
                && badge[0].getVisibility() == View.VISIBLE && UpgradeQueue.hasFirmwareFor(com.galsaza.app.WAApplication.instance.activeDevice));
        final AboutDeviceActivity about = openDeviceScreen(main, 2, AboutDeviceActivity.class); // the About screen's firmware row
        waitUntil("the about rows are shown", () -> AboutDeviceJobTest.rowOf(about, 3) >= 0);
        AboutDeviceJobTest.click(about, AboutDeviceJobTest.rowOf(about, 3));
        android.app.Dialog offer = ShadowDialog.getLatestDialog(); // offers the server's newer release, not the speaker's 4.2.8020
        // The offer text is the newer-version string, two spaces, then the version with a V
        // prefix.
        assertEquals(about.getString(R.string.about_dev_has_newversion) + "  V4.2.8120", ((TextView) offer.findViewById(R.id.valias)).getText().toString());
        offer.findViewById(R.id.vcancel).performClick();
        // the queue holds the upgrade command until the upgrade screen has read the speaker's state once ("none": no command yet)
        final CountDownLatch held = new CountDownLatch(1);
        // The executor is reached by reflection because UpgradeQueue keeps it private and static,
        // hence get(null).
        Field queue = UpgradeQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((ExecutorService) queue.get(null)).execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so the executor's thread can still see that it
                // was interrupted.
                Thread.currentThread().interrupt();
            }
        });
        // The read count is taken before the badge click, so the wait below counts only the reads
        // the upgrade screen makes.
        final int reads = TestWAApplication.speaker.upgradeStatusReads();
        badge[0].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceNewUpgradeActivity.class.getName(), started.getComponent().getClassName());
        // The intent the main screen started is run by hand, since Robolectric records started
        // activities without launching them.
        final DeviceNewUpgradeActivity upgrade = Robolectric.buildActivity(DeviceNewUpgradeActivity.class, started).setup().get();
        waitUntil("the upgrade screen asks the speaker's state", () -> TestWAApplication.speaker.upgradeStatusReads() > reads);
        // Counting down frees the executor, and only then can the held upgrade command reach the
        // speaker.
        held.countDown();
        final TextView download = (TextView) upgrade.findViewById(R.id.vdownload_step);
        final TextView install = (TextView) upgrade.findViewById(R.id.vupgrade_step);
        waitUntil("the upgrade screen shows the image fetched and being installed", () ->
                download.getText().toString().contains(upgrade.getString(R.string.dev_download_status_ok))
                && install.getText().toString().contains(upgrade.getString(R.string.dev_upgrade_status_start)));
        // the app's 5 s idle search skips three rounds, so none falls in the speaker's 3 s reboot (the runs where it stayed away)
        java.lang.reflect.Field idle = com.galsaza.app.WAApplication.class.getDeclaredField("idleCounter");
        idle.setAccessible(true);
        idle.setInt(com.galsaza.app.WAApplication.instance, 3);
        waitUntil("the speaker runs the new firmware", () -> {
            try {
                // The speaker's HTTP server stops during its reboot, so a failed request counts as
                // not yet done and the polling goes on.
                return speakerApi("getStatusEx").contains("\"firmware\":\"4.2.8120\"");
            } catch (java.io.IOException rebooting) {
                return false;
            }
        });
        // infoDialog is read from the upgrade activity's field directly, and its valias view
        // carries the message text.
        final TextView done = (TextView) upgrade.infoDialog.findViewById(R.id.valias);
        waitUntil("the upgrade screen says it is done and the device page lists the speaker again", () ->
                upgrade.infoDialog.isShowing() && done.getText().toString().equals(upgrade.getString(R.string.dev_update_msg_upgrade_ok))
                && row(devices, "Living room") >= 0);
    }

    /** The upgrade badge of the speaker's row as the device page shows it now (not a row made anew), or null. */
    static View shownBadge(ListView devices) {
        // Turns an adapter position into a child index. With the row at position 5 and the first
        // visible position 3, it takes child 2; a row off screen or missing gives null.
        int row = row(devices, "Living room") - devices.getFirstVisiblePosition();
        return row < 0 || row >= devices.getChildCount() ? null : devices.getChildAt(row).findViewById(R.id.vdev_update_new);
    }
}
