/*
 * Builds two play lists on the speaker with playList and maps them to keys 1 and 2 with
 * SetKeyMapping. It then opens the fourth device screen and taps the first key row. The test ends
 * when the speaker's title is the first list's track.
 */
package com.galsaza.view.pagesdevcenter;

import android.widget.ListView;

import com.galsaza.app.JobTest;

import org.junit.Test;

/** Job 10, preset keys: device menu -> presets screen lists the speaker's keys; a tap plays that key's list. */
public class PresetsJobTest extends JobTest {

    @Test
    public void tappedPresetPlaysItsList() throws Exception {
        playList("Morning", "Sunrise");
        playList("Evening", "Dusk");
        // The key list XML is escaped into QueueContext; each key's Source names a list built
        // above.
        upnp("PlayQueue", "SetKeyMapping", "<QueueContext>" + ("<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName>"
                + "<MaxNumber>10</MaxNumber><Key1><Name>Morning</Name><PicUrl></PicUrl><Source>Morning</Source></Key1>"
                + "<Key2><Name>Evening</Name><PicUrl></PicUrl><Source>Evening</Source></Key2></KeyList>").replace("<", "&lt;").replace(">", "&gt;")
                + "</QueueContext>");
        DeviceContentActivity presets = openDeviceScreen(openMain(), 3, DeviceContentActivity.class);
        final ListView keys = (ListView) view(presets, "vlist");
        // The adapter may be set late, so it is checked before rows are searched; the keys must
        // appear in key order.
        waitUntil("the keys are listed", () -> keys.getAdapter() != null && row(keys, "Morning") == 0 && row(keys, "Evening") == 1);
        keys.performItemClick(keys.getAdapter().getView(0, null, keys), 0, 0);
        // The Morning list holds Sunrise, so that title shows key 1's list is playing.
        waitUntil("the speaker plays key 1's list", () -> "Sunrise".equals(speakerTitle()));
    }
}
