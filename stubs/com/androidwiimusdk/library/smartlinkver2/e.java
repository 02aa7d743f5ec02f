// Stand-in: plain stand-in of the speaker setup (smart-link) SDK, written from this project's calls.
package com.androidwiimusdk.library.smartlinkver2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the phone's Wi-Fi network (its SSID and the password given to a(String)) to a speaker in setup mode: every
 * second, for at most 60 s, it sends smartLinkConfig to the speaker API of each address g knows, until one answers with
 * its {"IP", "UUID"}; that map goes to the callback (i). d() stops sending, b() stops the sender, c() forgets the
 * callback, a() does all three.
 */
public class e {
    public static com.androidwiimusdk.library.smartlinkver2.a.a.e a = com.androidwiimusdk.library.smartlinkver2.a.a.e.MAINMUZO;
    private final Context context;
    private volatile i callback;
    private volatile boolean sending;
    private Thread sender;

    public e(FragmentActivity activity) {
        context = activity.getApplicationContext();
    }

    public void a(i callback) {
        this.callback = callback;
    }

    public synchronized void a(final String password) {
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String s = info == null || info.getSSID() == null ? "" : info.getSSID();
        final String ssid = s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
        b();
        sending = true;
        sender = new Thread("smartlink") {
            public void run() {
                long end = System.currentTimeMillis() + 60000;
                try {
                    while (sending && System.currentTimeMillis() < end) {
                        for (String host : g.list()) {
                            Map<String, String> answer = handOver(host, ssid, password == null ? "" : password);
                            i cb = callback;
                            if (answer != null && sending) {
                                sending = false;
                                if (cb != null)
                                    cb.a(answer);
                                return;
                            }
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException stopped) {
                    // b() ends the sender
                }
            }
        };
        sender.start();
    }

    public void d() {
        sending = false;
    }

    public synchronized void b() {
        if (sender != null)
            sender.interrupt();
        sender = null;
    }

    public void c() {
        callback = null;
    }

    public void a() {
        d();
        b();
        c();
    }

    private static Map<String, String> handOver(String host, String ssid, String password) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("http://" + host + "/httpapi.asp?command=smartLinkConfig:" + hex(ssid) + ":"
                    + hex(password)).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(3000);
            if (conn.getResponseCode() != 200)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0;)
                body.write(buf, 0, n);
            in.close();
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8).trim());
            if (!json.has("IP"))
                return null;
            Map<String, String> map = new HashMap<String, String>();
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        } catch (Exception noAnswer) {
            // no speaker in setup mode at this address, or it said "failed"
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    private static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8))
            sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }
}
