/*
 * Walks four input rows of the left menu in turn. Each row string is paired with a mode value the
 * speaker's getPlayerStatus must report and a play-medium name the app's active device must then
 * hold. For every input except the USB disk, it also waits for the first device-page row to show
 * the input's name.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 13, switching the input: each input row of the left menu switches the speaker to that input. */
public class InputSwitchTest extends JobTest {

    @Test
    public void menuRowsSwitchTheSpeakersInput() throws Exception {
        MusicContentPagersActivity main = openMain();
        final ListView devices = (ListView) view(main, "vdslv");
        // The three arrays are parallel and read by the same index, so an input added to one must
        // be added to all at the same position; index 1, for example, pairs the Bluetooth row,
        // mode 41 and BLUETOOTH.
        int[] rows = {R.string.plm_support_switch_linein, R.string.plm_support_bt, R.string.plm_support_ext_usb, R.string.plm_support_optical};
        String[] modes = {"40", "41", "11", "43"};
        String[] media = {"LINE-IN", "BLUETOOTH", "UDISK", "OPTICAL"};
        for (int i = 0; i < rows.length; i++) {
            final String mode = "\"mode\":\"" + modes[i] + "\"";
            openMenu(main, main.getString(rows[i]));
            waitUntil("the speaker plays from " + media[i], () -> speakerApi("getPlayerStatus").contains(mode));
            // The app's play medium is checked only after the speaker has confirmed the switch
            // through its mode.
            assertEquals(media[i], WAApplication.instance.activeDevice.playStatus.getPlayMedium());
            final String input = main.getString(rows[i]);
            if (!media[i].equals("UDISK")) { // the device page's row names the input instead of the last track
                waitUntil("the device row reads " + input, () -> devices.getChildCount() > 0 && input.equals(((TextView) devices.getChildAt(0)
                        .findViewById(R.id.vsong_title)).getText().toString()));
            }
        }
    }
}
