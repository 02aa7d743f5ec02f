/*
 * Signs in to Pandora through the app's login page and checks each result on the speaker over
 * UPnP. upnp first logs the speaker's Pandora user out, so the test starts signed out, and send
 * fills and submits the login form. A wrong password must leave the login fragment in place and
 * the speaker reporting logout. The right one must open the menu fragment and report the signed-in
 * name. A tapped station is then checked both on the speaker and in the player page's song name.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job 23: the menu's Pandora page signs in on the speaker: a wrong password is refused and the page stays; the right one
 * opens the station menu, which lists the account's stations; a tapped station plays on the speaker and shows on the
 * player page.
 */
public class PandoraJobTest extends JobTest {

    @Test
    public void signInThroughTheSpeaker() throws Exception {
        // Logging out first makes the sign-in page the one shown, whatever state an earlier run
        // left on the speaker.
        upnp("PlayQueue", "UserLogout", "<Provider>Pandora</Provider>");
        final MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_pandora));
        waitUntil("the sign-in page", new Callable<Boolean>() {
            public Boolean call() {
                // The login button's presence marks the sign-in page as shown.
                return main.findViewById(R.id.vpandora_login) != null;
            }
        });
        send(main, "wrong");
        waitUntil("the refusal is told", new Callable<Boolean>() {
            public Boolean call() {
                // latestToast must equal the login failed string.
                return main.getString(R.string.dpt_pandora_login_failed).equals(latestToast());
            }
        });
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof PandoraLoginFragment);
        // The speaker's UserLoginCheck reply must still contain >logout< after the refused
        // sign-in.
        assertTrue(upnp("PlayQueue", "UserLoginCheck", "<Provider>Pandora</Provider>").contains(">logout<"));

        send(main, "listen123");
        waitUntil("the station menu", new Callable<Boolean>() {
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof PandoraMenuFragment;
            }
        });
        // After the accepted sign-in, the reply must carry the account name that send typed.
        assertTrue(upnp("PlayQueue", "UserLoginCheck", "<Provider>Pandora</Provider>").contains(">listener@example.com<"));

        tapRow(main, "Classic Rock Radio"); // the account's stations are listed; a tap plays one
        // showPage(1) is called before vplayctrl's song name is read.
        main.showPage(1);
        final TextView title = (TextView) main.findViewById(R.id.vplayctrl).findViewById(R.id.vsong_name);
        waitUntil("the player page shows the station's song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The speaker and the page must both show the same title.
                return "Highway Dust".equals(speakerTitle()) && "Highway Dust".equals(title.getText().toString());
            }
        });
    }

    /**
     * Both sign-in attempts type the same account name; only the password differs.
     */
    static void send(MusicContentPagersActivity main, String password) {
        ((EditText) main.findViewById(R.id.vpandora_name)).setText("listener@example.com");
        ((EditText) main.findViewById(R.id.vpandora_pwd)).setText(password);
        main.findViewById(R.id.vpandora_login).performClick();
    }
}
