/*
 * Under the zh-rCN qualifier, opens the TTPod page from the menu, waits until the Pop row is
 * listed and clicks it, then works on the TtpodContentFragment that took vfrag. Once its adapter
 * holds twelve songs, the row view of the fifth song (index 4) is built against the
 * pull-to-refresh list's inner view and clicked. The test then waits for the speaker to report
 * that song's title, and last checks that the fragment was opened for the Pop channel.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Job 16's other branch: a channel of the TTPod page lists its songs (TtpodContentFragment) and a tapped one plays from there. */
@Config(qualifiers = "zh-rCN")
public class TtpodChannelTest extends JobTest {

    @Test
    public void channelSongPlaysOnTheSpeaker() throws Exception {
        final MusicContentPagersActivity main = openMain();
        final ListView rows = (ListView) openMenu(main, main.getString(R.string.title_ttpod)).getView().findViewById(R.id.vlist);
        waitUntil("the channels are listed", () -> row(rows, "Pop") >= 0);
        clickRow(rows, "Pop");
        final TtpodContentFragment channel = (TtpodContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        waitUntil("the channel's songs are listed", () -> channel.adapter.getCount() == 12);
        final String picked = channel.adapter.getSongs().get(4).title;
        channel.adapter.getView(4, null, channel.listView.getRefreshableView()).performClick();
        waitUntil("the speaker plays " + picked, () -> picked.equals(speakerTitle()));
        assertEquals("Pop", channel.channel.name);
    }
}
