/*
 * Logs the speaker out, opens the provider page and registers a name made unique by
 * System.nanoTime, so repeated runs do not meet an earlier account. Success must show the
 * registered toast and return to the sign-in fragment. The new name with the fixed password must
 * then sign in directly over UPnP UserLogin. After another logout, registering the same name must
 * show the already-registered toast. openSignUp, send and waitForToast find views on the activity,
 * so each works only while the matching page is in front.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.widget.EditText;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** Job 22: Douban sign-up through the speaker (UserRegister): a new name is made and can sign in; taking it again is told so. */
@Config(qualifiers = "zh-rCN")
public class DoubanRegisterJobTest extends JobTest {

    @Test
    public void registerOnTheSpeaker() throws Exception {
        upnp("PlayQueue", "UserLogout", "<Provider>Douban</Provider>");
        final MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_douban));
        String name = "fan_" + System.nanoTime();
        openSignUp(main);
        send(main, name);
        waitForToast(main, R.string.douban_result_success_registered);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof DoubanLoginFragment);
        // UserLogin goes straight to the speaker, bypassing the form, and must answer OK; the
        // password is the one send always types.
        assertTrue(upnp("PlayQueue", "UserLogin", "<UserName>" + name + "</UserName><PassWord>secret1</PassWord><Language>CN</Language>"
                + "<Token></Token><Provider>Douban</Provider>").contains(">OK<"));
        // Logging out again puts the page back on sign-in, so openSignUp can find the register
        // button.
        upnp("PlayQueue", "UserLogout", "<Provider>Douban</Provider>");

        openSignUp(main);
        send(main, name);
        waitForToast(main, R.string.douban_result_already_registered);
    }

    /**
     * Waits for the sign-in page's register button, clicks it, then waits for the sign-up confirm
     * button, so the form is ready when send fills it.
     */
    static void openSignUp(final MusicContentPagersActivity main) throws Exception {
        waitUntil("the sign-in page", new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.vdouban_login_register) != null;
            }
        });
        main.findViewById(R.id.vdouban_login_register).performClick();
        waitUntil("the sign-up page", new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.vpandora_regist_confirm) != null;
            }
        });
    }

    static void send(MusicContentPagersActivity main, String name) {
        ((EditText) main.findViewById(R.id.vdouban_register_edit_name)).setText(name);
        ((EditText) main.findViewById(R.id.vdouban_register_edit_pwd)).setText("secret1");
        main.findViewById(R.id.vpandora_regist_confirm).performClick();
    }

    /**
     * Polls until the latest toast equals the given string resource, resolved through main under
     * the test's zh-rCN qualifiers.
     */
    static void waitForToast(final MusicContentPagersActivity main, final int text) throws Exception {
        waitUntil("the toast " + main.getString(text), new Callable<Boolean>() {
            public Boolean call() {
                return main.getString(text).equals(latestToast());
            }
        });
    }
}
