/*
 * Each call starts a new NameValueRequestThread with the given values and handler, and returns
 * without waiting for it.
 */
package com.galsaza.utils;

import android.os.Handler;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class NetworkRequestLauncher {
    public static void startNetworkRequest(Handler handler, ArrayList<NameValuePair> values) {
        new NameValueRequestThread(values, handler).start();
    }
}
