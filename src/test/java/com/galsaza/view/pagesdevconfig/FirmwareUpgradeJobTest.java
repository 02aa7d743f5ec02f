package com.galsaza.view.pagesdevconfig;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8, firmware upgrade: the speaker finds a newer firmware on the update server, the device page shows the upgrade
 * badge, "upgrade" opens the upgrade screen and the speaker comes back with the new firmware.
 */
public class FirmwareUpgradeJobTest extends JobTest {

    @Test
    public void badgeUpgradesTheSpeaker() throws Exception {
        MusicContentPagersActivity main = openMain();
        final ListView devices = (ListView) view(main, "vdslv");
        final View[] badge = new View[1];
        waitUntil("the device page shows the upgrade badge", () -> {
            for (int i = 0; devices.getAdapter() != null && i < devices.getAdapter().getCount(); i++) {
                badge[0] = devices.getAdapter().getView(i, null, devices).findViewById(R.id.vdev_update_new);
                if (badge[0] != null && badge[0].getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        });
        badge[0].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceNewUpgradeActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(DeviceNewUpgradeActivity.class, started).setup();
        waitUntil("the speaker installs the image", () -> speakerApi("getUpgradeStatus").contains("upgrading"));
        waitUntil("the speaker runs the new firmware", () -> {
            try {
                return speakerApi("getStatusEx").contains("\"firmware\":\"4.2.8120\"");
            } catch (java.io.IOException rebooting) {
                return false;
            }
        });
    }
}
