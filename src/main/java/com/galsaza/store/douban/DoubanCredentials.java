/*
 * Reads and writes the saved Douban login in a private SharedPreferences file, reached through the
 * application instance.
 */
package com.galsaza.store.douban;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/** The last Douban account that logged in, kept for the login form. */
public final class DoubanCredentials {
    private static final String PREFS = "douban_account";

    private DoubanCredentials() {
    }

    /** {account, password}; an entry is null when nothing is saved. */
    public static String[] loadCredentials() {
        SharedPreferences prefs = WAApplication.instance.getSharedPreferences(PREFS, 0);
        return new String[] { prefs.getString("account", null), prefs.getString("password", null) };
    }

    public static void saveCredentials(String account, String password) {
        // commit writes synchronously, so loadCredentials sees the new pair straight after. A null
        // value removes its key, which then loads as null.
        WAApplication.instance.getSharedPreferences(PREFS, 0).edit()
                .putString("account", account).putString("password", password).commit();
    }
}
