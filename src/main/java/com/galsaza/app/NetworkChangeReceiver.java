/*
 * Handles broadcasts for the application. On Wi-Fi connect it rebuilds the device list, updates
 * the offline flag and sends its own connected action, and on disconnect it sends a disconnected
 * action. A restart action also triggers a device refresh, and a volume-down key event carried in
 * the intent is logged. onReceive is synchronized, so overlapping deliveries run one at a time.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.KeyEvent;

import com.galsaza.utils.WifiStateUtils;

import java.io.Serializable;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final WAApplication app;

    public final synchronized void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent broadcast;
        if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connectivityManager = (ConnectivityManager)this.app.getSystemService("connectivity");
            // Network type 1 is ConnectivityManager.TYPE_WIFI, so only the Wi-Fi state is checked,
            // whatever network the broadcast was about.
            NetworkInfo.State state = connectivityManager.getNetworkInfo(1).getState();
            Log.e("wfstate", "wifi changed and State=" + state);
            if(state == NetworkInfo.State.CONNECTED) {
                this.app.refreshDevices();
                boolean wasOffline = WAApplication.instance.offline;
                // XOR with true negates, so offline is true unless the phone is joined to the
                // device's soft access point; on the soft AP it becomes false.
                boolean offline = WifiStateUtils.isConnectedToSoftAp() ^ true;
                if(offline != wasOffline) {
                    WAApplication.instance.offline = offline;
                }

                // Listeners must register this exact action text, two spaces included.
                broadcast = new Intent("wifi  connected");
                this.app.sendBroadcast(broadcast);
                WAApplication.instance.wifiConnected = true;
            } else if(state == NetworkInfo.State.DISCONNECTED) {
                broadcast = new Intent("wifi disconnected");
                this.app.sendBroadcast(broadcast);
            } else if(state == NetworkInfo.State.UNKNOWN) {
                ;
            } else {
                NetworkInfo.State connectingState = NetworkInfo.State.CONNECTING;
            }
        }

        if(action.equals(WAApplication.loadAudioImagesAction)) {
            ;
        } else if(action.equals(WAApplication.researchLoadAudioImagesAction)) {
            ;
        } else if(action.equals(WAApplication.restartUpnpServiceAction)) {
            this.app.refreshDevices();
        }

        if(intent != null) {
            Serializable keyEventExtra = intent.getSerializableExtra("android.intent.extra.KEY_EVENT");
            if(keyEventExtra != null) {
                KeyEvent keyEvent = (KeyEvent)keyEventExtra;
                // Key code 25 is KEYCODE_VOLUME_DOWN; other keys pass silently.
                if(keyEvent.getKeyCode() == 25) {
                    Log.e("DownVol", "vol down:" + keyEvent.getKeyCode());
                }
            }
        }

        return;
    }

    NetworkChangeReceiver(WAApplication application) {
        super();
        app = application;
    }
}
