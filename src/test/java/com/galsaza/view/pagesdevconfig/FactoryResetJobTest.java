/*
 * Factory-resets the speaker from the about screen's row with key 11. The test confirms the
 * question dialog through its button, found by the confirm label, then polls the speaker until
 * netstat reads "0" and expects the about screen to be finishing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.JobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 7, factory reset from the about screen (its own class: the speaker then leaves the network for the rest of the run). */
public class FactoryResetJobTest extends JobTest {

    @Test
    public void confirmedResetRestoresTheSpeaker() throws Exception {
        final AboutDeviceActivity about = openDeviceScreen(openMain(), 2, AboutDeviceActivity.class);
        waitUntil("the about rows are shown", () -> AboutDeviceJobTest.rowOf(about, 11) >= 0);
        AboutDeviceJobTest.click(about, AboutDeviceJobTest.rowOf(about, 11));
        // The button is found by its visible confirm text in the dialog's view tree rather than by
        // id; a null result means the dialog has no such label.
        android.view.View confirm = label(ShadowDialog.getLatestDialog().getWindow().getDecorView(), about.getString(com.galsaza.AiDu.R.string.global_confirm));
        assertNotNull("the question shows a confirm button", confirm);
        confirm.performClick();
        waitUntil("the speaker is back in setup mode", () -> speakerApi("getStatusEx").contains("\"netstat\":\"0\""));
        // This is checked only after the speaker has answered, so the screen has had the whole
        // reset to close.
        assertTrue("the about screen closes", about.isFinishing());
    }
}
