/*
 * Logs the speaker out of the provider over UPnP so the page starts on sign-in, then fills the
 * sign-in form twice through send. A wrong password must raise the refusal toast, keep
 * DoubanLoginFragment and leave the speaker logged out. The right password must show the user on
 * the channel page and in the speaker's UserLoginCheck answer. The test then taps a channel, moves
 * the pager to the player page and waits for the song title on both the speaker and the page.
 * Finally the heart button must set the like flag in the speaker's position info and switch the
 * drawable to the pressed icon.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: the menu's Douban FM page (Chinese source set) signs in on the speaker: a wrong password is refused and the
 * page stays; the right one shows the channel page with the signed-in user and the account's channels. A tapped channel
 * plays on the speaker and shows on the player page; the player's heart likes the song on the speaker.
 */
@Config(qualifiers = "zh-rCN")
public class DoubanJobTest extends JobTest {

    @Test
    public void signInThroughTheSpeaker() throws Exception {
        // Without this logout, a sign-in left over on the speaker could skip the sign-in page.
        upnp("PlayQueue", "UserLogout", "<Provider>Douban</Provider>");
        final MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_douban));
        waitUntil("the sign-in page", new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.vdouban_login_confirm) != null;
            }
        });
        send(main, "wrong");
        waitUntil("the refusal is told", new Callable<Boolean>() {
            public Boolean call() {
                return main.getString(R.string.douban_login_2).equals(latestToast());
            }
        });
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof DoubanLoginFragment);
        // The speaker's own UserLoginCheck still answering logout proves the refused attempt
        // changed nothing there.
        assertTrue(upnp("PlayQueue", "UserLoginCheck", "<Provider>Douban</Provider>").contains(">logout<"));

        send(main, "listen123");
        waitUntil("the channel page shows the user", new Callable<Boolean>() {
            public Boolean call() {
                View user = main.findViewById(R.id.vtv_curr_user);
                return user != null && ((TextView) user).getText().toString().contains("listener@example.com");
            }
        });
        assertTrue(upnp("PlayQueue", "UserLoginCheck", "<Provider>Douban</Provider>").contains(">listener@example.com<"));

        // After the tap, the group headings must still be listed in the page's list.
        tapRow(main, "华语"); // the account's channels are listed by their groups; a tap plays one
        assertTrue(row(pageList(main), "语言") >= 0 && row(pageList(main), "风格") >= 0);
        // showPage(1) brings up the page that holds vplayctrl, the player controls read below.
        main.showPage(1);
        final View player = main.findViewById(R.id.vplayctrl);
        waitUntil("the player page shows the channel's song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "春日来信".equals(speakerTitle())
                        && "春日来信".equals(((TextView) player.findViewById(R.id.vsong_name)).getText().toString());
            }
        });
        player.findViewById(R.id.vfavorite).performClick();
        waitUntil("the like reaches the speaker and the heart shows it", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The track metadata comes XML-escaped inside the UPnP answer, so the like flag is
                // matched in its escaped form.
                return upnp("AVTransport", "GetPositionInfo", "<InstanceID>0</InstanceID>").contains("like&gt;1&lt;")
                        && shadowOf(((ImageView) player.findViewById(R.id.vfavorite)).getDrawable()).getCreatedFromResId()
                        == R.drawable.icon_favorite_p;
            }
        });
    }

    /**
     * Fills the fixed account name and the given password, then clicks confirm; the fields are
     * looked up on the activity, so the sign-in page must be showing.
     */
    static void send(MusicContentPagersActivity main, String password) {
        ((EditText) main.findViewById(R.id.vdouban_login_edit_name)).setText("listener@example.com");
        ((EditText) main.findViewById(R.id.vdouban_login_edit_pwd)).setText(password);
        main.findViewById(R.id.vdouban_login_confirm).performClick();
    }
}
