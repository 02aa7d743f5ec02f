/*
 * Turns a device's access-point list reply into ApScanItem objects and hands the reply text and
 * the list to an ApListListener. It first tries to parse the text as it is. If that fails, it cuts
 * a truncated reply back to its last complete entry and parses again, so a partial reply still
 * yields items. A network failure reaches the listener as onError.
 */
package com.galsaza.store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.ApScanItem;

final class ApListCallback extends TextResponseHandler {
    final ApListListener listener;

    ApListCallback(ApListListener callback) {
        this.listener = callback;
    }

    @Override
    public final void onText(String response) {
        super.onText(response);

        if (response == null) {
            response = "";
        }

        boolean jsonerr = true;
        try {
            new JSONObject(response);
            jsonerr = false;
        } catch (Exception e) {
            e.printStackTrace();
            jsonerr = true;
        }

        // truncated response: cut after the last complete entry and close the list
        if (jsonerr && response.lastIndexOf("},") != -1) {
            response = response.substring(0,
                    response.lastIndexOf("},") + 1)
                    + "]}";
        }

        List<ApScanItem> items = new ArrayList<ApScanItem>();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("aplist");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A bad entry is skipped on its own, and fields missing from an entry keep
                // ApScanItem's defaults.
                try {
                    JSONObject childObject = jsonArray.getJSONObject(i);
                    ApScanItem item = new ApScanItem();
                    if (childObject.has("auth")) {
                        item.auth = childObject.getString("auth");
                    }
                    if (childObject.has("bssid")) {
                        item.bssid = childObject.getString("bssid");
                    }
                    if (childObject.has("channel")) {
                        item.channel = childObject.getInt("channel");
                    }
                    if (childObject.has("encry")) {
                        item.encryption = childObject.getString("encry");
                    }
                    if (childObject.has("rssi")) {
                        item.rssi = childObject.getInt("rssi");
                    }
                    if (childObject.has("ssid")) {
                        item.ssid = childObject.getString("ssid");
                    }
                    if (childObject.has("extch")) {
                        item.extChannel = childObject.getInt("extch");
                    }

                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onApList(response, items);
        }
    }

    @Override
    public final void onError(Throwable error) {
        super.onError(error);

        if (listener != null)
            listener.onError();
    }
}
