/*
 * The form body is URL-encoded UTF-8. The reply goes through the handler, so it arrives on the
 * handler's thread, not on this one.
 */
package com.galsaza.utils;

import android.os.Handler;
import android.os.Message;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts the name-value pairs as a form to the address given by the pair named "url" and hands the
 * answer to the handler: what 1 with the body text, or what 0 when the request fails.
 */
public final class NameValueRequestThread extends Thread {
    private final ArrayList<NameValuePair> values;
    private final Handler handler;

    public NameValueRequestThread(ArrayList<NameValuePair> values, Handler handler) {
        this.values = values;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Prepared as the failure message first, so any exception below leaves what 0 to be sent.
        Message message = Message.obtain(handler, 0);
        try {
            String url = null;
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : values) {
                // The "url" pair is the target, not a form field. If there are several, the last
                // one wins.
                if (pair.getName().equals("url")) {
                    url = pair.getValue();
                } else {
                    // Names and values are encoded and joined with "&": pairs (a, "x y") and (b,
                    // "1") give "a=x+y&b=1".
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
            // If there is no url pair, url is null and new URL throws, so the handler gets what 0.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP error status, getInputStream throws, and this is also reported as what
            // 0.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            message = Message.obtain(handler, 1, body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.sendToTarget();
    }
}
