/*
 * Keeps the signed-in user and the sign-in location in the private preferences file
 * "tidal_shared"; each save commits synchronously.
 */
package com.galsaza.tidal;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ModelBase;
import com.galsaza.model.tidal.SessionInfo;
import com.galsaza.model3.TrackInfo;

final class TidalPreferences {
    /**
     * Read once when the class loads, so WAApplication.instance must already exist by the first
     * call to any method here.
     */
    final static SharedPreferences prefs = WAApplication.instance.getSharedPreferences("tidal_shared", 0);

    public static void saveLocation(ModelBase location) {
        SharedPreferences.Editor editor = prefs.edit();
        // location must be a SessionInfo; any other ModelBase throws ClassCastException.
        editor.putString("COUNTRYCODE", ((SessionInfo) location).countryCode);
        editor.putString("LOC_USERNAME", ((SessionInfo) location).username);
        // The password is not kept: only the user name is filled in again at the next sign-in.
        editor.remove("LOC_USERPWD");
        editor.commit();
    }

    public static void saveUser(TrackInfo user) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("USER_NAME", user.username);
        editor.putString("USER_ID", user.userId);
        editor.putString("SESSION_ID", user.sessionId);
        editor.commit();
    }

    /**
     * Returns the three values saveUser wrote, with an empty string for any key never saved; other
     * TrackInfo fields are not filled.
     */
    public static TrackInfo loadUser() {
        TrackInfo user = new TrackInfo();
        user.username = prefs.getString("USER_NAME", "");
        user.userId = prefs.getString("USER_ID", "");
        user.sessionId = prefs.getString("SESSION_ID", "");
        return user;
    }

    public static ModelBase loadLocation() {
        SessionInfo session = new SessionInfo();
        session.countryCode = prefs.getString("COUNTRYCODE", "");
        session.username = prefs.getString("LOC_USERNAME", "");
        // saveLocation removes this key, so after a save this reads the empty default.
        session.password = prefs.getString("LOC_USERPWD", "");
        return session;
    }
}
