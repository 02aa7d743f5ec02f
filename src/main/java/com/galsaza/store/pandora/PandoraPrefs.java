/*
 * Static holder of the Pandora account. The static fields hold the account for the current
 * process. A SharedPreferences file keeps the last sign-in for prefilling the login form.
 * setLoggedIn, called by PandoraLoginClient after a successful login, is the only writer of both.
 */
package com.galsaza.store.pandora;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/**
 * The Pandora account signed in on the speaker during this run (userName, password, agent), and the
 * last one that signed in, kept for the login form.
 */
public final class PandoraPrefs {
    private static final String PREFS = "pandora_account";

    /**
     * Non-null exactly when setLoggedIn has run in this process; nothing in this class clears it.
     */
    public static String userName;
    public static String password;
    /**
     * Package-private and read only through getAgentInfo; it starts empty so getAgentInfo works
     * before any sign-in.
     */
    static String agent = "";

    private PandoraPrefs() {
    }

    public static boolean isLoggedIn() {
        return userName != null;
    }

    /** Signed in: keeps the account for this run and saves it for the next. */
    static void setLoggedIn(String name, String pwd, String agentHostPort) {
        userName = name;
        password = pwd;
        agent = agentHostPort;
        // commit writes synchronously on the calling thread, which here is the main thread. A null
        // argument is stored as null, and getSavedCredentials then reads its default.
        WAApplication.instance.getSharedPreferences(PREFS, 0).edit().putString("name", name)
                .putString("password", pwd).putString("agent", agentHostPort).commit();
    }

    /** {name, password, agent} of the last sign-in, or no entry when there was none. */
    public static String[] getSavedCredentials() {
        SharedPreferences prefs = WAApplication.instance.getSharedPreferences(PREFS, 0);
        String name = prefs.getString("name", null);
        if (name == null) {
            // An empty array, not null: callers must check the length before reading entries 0 to
            // 2.
            return new String[0];
        }
        return new String[] { name, prefs.getString("password", ""), prefs.getString("agent", "") };
    }

    /** {host, port} of the signed-in account's proxy ("" when none). */
    public static String[] getAgentInfo() {
        String[] parts = parseAgent(agent);
        // Always two entries. For example, "proxy:8080" gives {"proxy", "8080"}, "proxy" gives
        // {"proxy", ""}, and a null or empty agent gives two empty strings.
        return parts.length >= 2 ? parts : new String[] { parts.length > 0 ? parts[0] : "", "" };
    }

    /** "host:port" -> {host, port}; an empty agent gives no entry. */
    public static String[] parseAgent(String agentHostPort) {
        if (agentHostPort == null || agentHostPort.length() == 0) {
            return new String[0];
        }
        // The last colon splits, so "a:b:80" gives {"a:b", "80"}. A trailing colon as in "host:"
        // gives {"host", ""}.
        int colon = agentHostPort.lastIndexOf(':');
        if (colon < 0) {
            return new String[] { agentHostPort };
        }
        return new String[] { agentHostPort.substring(0, colon), agentHostPort.substring(colon + 1) };
    }
}
