/*
 * Calls TidalApi's static parsers directly on JSON text, under Robolectric with a plain
 * Application so the app's own Application class is not started. parseUserInfo turns a sign-in
 * check answer into a TrackInfo, and parseSessionInfo turns a login result into a SessionInfo. The
 * tests pin which fields each answer fills, and which it leaves empty.
 */
package com.galsaza.tidal;

import com.galsaza.model.tidal.SessionInfo;
import com.galsaza.model3.TrackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The speaker's TIDAL sign-in answers (PlayQueue UserLoginCheck / UserLogin Result JSON) as TidalApi reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TidalSignInAnswersTest {

    @Test
    public void signedOutCheckLeavesTheProfileUnread() {
        // With msg present the profile is not read: id 7 still leaves userId as the empty string.
        TrackInfo user = TidalApi.parseUserInfo("{\"msg\":\"not login\",\"id\":\"7\"}");
        assertEquals("not login", user.msg);
        assertEquals("", user.userId);
    }

    @Test
    public void signedInCheckWithoutMsgIsTheUsersProfile() {
        TrackInfo user = TidalApi.parseUserInfo("{\"id\":\"4711\",\"username\":\"listener@example.com\",\"email\":\"listener@example.com\","
                + "\"picture\":\"a1-b2-c3\",\"countryCode\":\"US\",\"sessionId\":\"s-1\"}");
        // An answer lacking msg gets msg Auto_Define, and its id, username and sessionId are
        // copied into the profile.
        assertEquals("Auto_Define", user.msg);
        assertEquals("4711", user.userId);
        assertEquals("listener@example.com", user.username);
        assertEquals("s-1", user.sessionId);
        // The picture id's dashes become path segments under a fixed image host, with a 100x100
        // size: a1-b2-c3 gives a1/b2/c3/100x100.jpg.
        assertEquals("http://resources.wimpmusic.com/images/a1/b2/c3/100x100.jpg", user.picture);
    }

    @Test
    public void refusedLoginHasNoSessionAndBrokenAnswerNone() {
        SessionInfo refused = (SessionInfo) TidalApi.parseSessionInfo("{\"userId\":\"\",\"sessionId\":\"\",\"countryCode\":\"US\","
                + "\"status\":\"401\",\"subStatus\":\"3001\",\"userMessage\":\"Wrong user name or password\",\"msg\":\"login failed\"}");
        assertEquals("", refused.sessionId);
        assertEquals("401", refused.status);
        assertEquals("Wrong user name or password", refused.userMessage);
        // The answer's msg lands in name; the refusal keeps an empty sessionId along with its
        // status and message.
        assertEquals("login failed", refused.name);
        // Text that is not JSON gives null rather than throwing, so callers must check for null.
        assertNull(TidalApi.parseSessionInfo("OK"));
    }
}
