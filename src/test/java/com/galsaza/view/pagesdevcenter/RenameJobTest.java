/*
 * Drives the rename flow end to end through Robolectric: it opens the device screen at menu index
 * 0 as AliasSettingActivity, taps the first name row to open the editor dialog, types a name and
 * confirms it, then presses finish and polls both the speaker's status and the main screen's
 * device list.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.app.JobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Job 6, rename a speaker: device menu -> rename screen, a typed name, "finish" renames the speaker; the speaker announces
 * itself anew and the device page shows the new name.
 */
public class RenameJobTest extends JobTest {

    @Test
    public void typedNameRenamesTheSpeaker() throws Exception {
        com.galsaza.view.pagesmsccontent.MusicContentPagersActivity main = openMain();
        AliasSettingActivity rename = openDeviceScreen(main, 0, AliasSettingActivity.class);
        ListView names = (ListView) view(rename, "vlist");
        // The first row is the one that opens the free-text editor; the dialog it shows is taken
        // as the latest dialog on the next line.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(rename.getResources().getIdentifier("valias", "id", rename.getPackageName()))).setText("Rooftop");
        editor.findViewById(rename.getResources().getIdentifier("vconfirm", "id", rename.getPackageName())).performClick();
        // A position above 0 is required, so the typed name must appear as a row of its own below
        // the first row.
        assertTrue("the typed name is listed", row(names, "Rooftop") > 0);
        view(rename, "vmore").performClick();
        // The speaker's status is read as raw JSON text, and the exact key-value pair is matched
        // as a substring.
        waitUntil("the speaker is named Rooftop", () -> speakerApi("getStatusEx").contains("\"DeviceName\":\"Rooftop\""));
        waitUntil("the device page shows the new name", () -> row((ListView) view(main, "vdslv"), "Rooftop") >= 0);
    }
}
