/*
 * Runs the about screen, opened at device-menu index 2, against the speaker. One test sets the
 * language and a WPA-PSK hotspot password through their dialogs and polls the speaker's HTTP API
 * for each. The other feeds passwords that break the rules and expects an error toast with the
 * network unchanged. The shared helpers rowOf and click locate and tap rows by their
 * DeviceInfoItem key, not by position, and FactoryResetJobTest and FirmwareUpgradeJobTest use them
 * too.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galsaza.app.JobTest;
import com.galsaza.model.DeviceInfoItem;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job 7, speaker info and settings: device menu -> about screen; language and hotspot password reach the speaker. */
public class AboutDeviceJobTest extends JobTest {

    @Test
    public void languageAndHotspotPasswordAreSet() throws Exception {
        final AboutDeviceActivity about = openDeviceScreen(openMain(), 2, AboutDeviceActivity.class);
        final ListView rows = (ListView) view(about, "vlist");
        // Row 10 is the last one the tests need, so waiting for it means rows 9 and 10 are both
        // loaded before either is clicked.
        waitUntil("the speaker's settings are listed", () -> rowOf(about, 10) >= 0);
        click(about, rowOf(about, 9));
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioButton) language.findViewById(id(about, "lan_group_ch"))).setChecked(true);
        language.findViewById(id(about, "lan_confirm")).performClick();
        waitUntil("the speaker speaks Chinese", () -> speakerApi("getStatusEx").contains("\"language\":\"zh_cn\""));
        // Advances the main looper by 3 seconds, so tasks posted with delays up to that run before
        // the row's text is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The match is a substring of the row's label, so it only needs the text to contain ":
        // ZH_CN".
        waitUntil("the row shows the new language", () -> row(rows, ": ZH_CN") >= 0);

        click(about, rowOf(about, 10));
        Dialog password = ShadowDialog.getLatestDialog();
        ((RadioButton) password.findViewById(id(about, "pwd_group_wpapsk"))).setChecked(true);
        ((EditText) password.findViewById(id(about, "pwd_inputer"))).setText("secret_2026");
        password.findViewById(id(about, "upnp_confirm")).performClick();
        waitUntil("the speaker's hotspot has the password", () -> speakerApi("getNetwork").contains("\"psk\":\"secret_2026\""));
    }

    @Test
    public void passwordOutsideTheRulesIsRefused() throws Exception {
        final AboutDeviceActivity about = openDeviceScreen(openMain(), 2, AboutDeviceActivity.class);
        waitUntil("the speaker's settings are listed", () -> rowOf(about, 10) >= 0);
        String network = speakerApi("getNetwork");
        // Each input breaks one rule: too short, a space, or a semicolon. The dialog is reopened
        // for each try.
        for (String bad : new String[] {"short_1", "has space 123", "semi;colon12"}) {
            click(about, rowOf(about, 10));
            Dialog password = ShadowDialog.getLatestDialog();
            ((RadioButton) password.findViewById(id(about, "pwd_group_wpapsk"))).setChecked(true);
            ((EditText) password.findViewById(id(about, "pwd_inputer"))).setText(bad);
            password.findViewById(id(about, "upnp_confirm")).performClick();
            // The input is the assertion message, so a failure names the password that got
            // through.
            assertEquals(bad, about.getString(com.galsaza.AiDu.R.string.msg_device_pwd_error), latestToast());
        }
        // The network JSON is captured before the loop and compared after it, so none of the three
        // refused inputs may have reached the speaker.
        assertEquals(network, speakerApi("getNetwork"));
    }

    /**
     * Resolves a view id by its resource name in the app's package; an unknown name gives 0.
     */
    static int id(AboutDeviceActivity about, String name) {
        return about.getResources().getIdentifier(name, "id", about.getPackageName());
    }

    /** The position of the about row of that key (9 language, 10 password, 11 factory reset), or -1. */
    static int rowOf(AboutDeviceActivity about, int key) {
        // Scans the adapter's items in order and returns the first position whose key matches, so
        // if a key appeared twice only the earlier row would be found.
        for (int i = 0; i < about.adapter.getItems().size(); i++) {
            if (((DeviceInfoItem) about.adapter.getItems().get(i)).key == key) {
                return i;
            }
        }
        return -1;
    }

    static void click(AboutDeviceActivity about, int position) {
        ListView rows = (ListView) view(about, "vlist");
        // Builds a fresh row view for the position and clicks it as the list's item; idling the
        // looper afterwards lets the resulting dialog or screen appear before the caller reads it.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        ShadowLooper.idleMainLooper();
    }
}
