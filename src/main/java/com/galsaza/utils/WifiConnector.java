/*
 * Joins the phone to a device's Wi-Fi network. connectToDevice finds the device SSID in the latest
 * scan results. Depending on the security type and state, it then joins an open network directly,
 * reports success if already attached, asks for a password in a dialog, or uses a stored one. Each
 * join is followed 12 s later by a ConnectRetryRunnable that polls isConnectedTo and reports
 * through the callback. The connecting flag, shared with PasswordDialogCallback, keeps a second
 * dialog from opening while one is shown.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.wificonfig.WifiConfigHelper;
import com.galsaza.view.dlg.RepeatPasswordDialog;

import java.util.List;

public final class WifiConnector {
    Activity activity;
    ConnectionCallback callback;
    /**
     * Created on the constructing thread, which must have a Looper; the delayed retry runnables
     * run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Set while the password dialog is showing, and cleared by both of the dialog's outcomes.
     */
    volatile boolean connecting = false;
    WifiPasswordStore passwordStore;
    WifiManager wifiManager;
    /**
     * When false, a secured network is joined with the stored password and no dialog is shown.
     */
    boolean askPassword = true;

    public static boolean isConnectedToSsid(Application app, String ssid) {
        WifiInfo info = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (info == null) {
            Log.i("ap", "makeMobileConnectAp---wifi info is null---");
            return false;
        }
        String currentSsid = WAApplication.stripQuotes(info.getSSID());
        String targetSsid = WAApplication.stripQuotes(ssid);
        // getNetworkInfo(1) asks for ConnectivityManager.TYPE_WIFI, and a matching SSID counts
        // only when that network is also connected. Both SSIDs lose their quotes first, because
        // WifiInfo.getSSID wraps UTF-8 names in double quotes.
        NetworkInfo networkInfo = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
        boolean connected = currentSsid != null && currentSsid.equals(targetSsid) && networkInfo != null && networkInfo.isConnected();
        Log.i("ap", "makeMobileConnectAp---wifi info equals ssid ---" + connected + " , " + currentSsid + " ," + targetSsid);
        return connected;
    }

    public final void setCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    public final void setAskPassword(boolean val) {
        this.askPassword = val;
    }

    public WifiConnector(Activity activity) {
        this.activity = activity;
        this.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        this.passwordStore = new WifiPasswordStore(activity);
    }

    public final void connectToDevice(DeviceItem device) {
        // startScan only requests a scan, so getScanResults returns the results of the last
        // completed one. The first result whose unquoted SSID equals the device's is used.
        this.wifiManager.startScan();
        List<ScanResult> scanResults = this.wifiManager.getScanResults();
        ScanResult scResult = null;
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                if (WAApplication.stripQuotes(scanResult.SSID).equals(WAApplication.stripQuotes(device.ssid))) {
                    scResult = scanResult;
                    break;
                }
            }
        }
        if (scResult == null) {
            WAApplication.instance.showMessage(this.activity, this.activity.getString(R.string.wifi_switch_forbidden));
            WAApplication.instance.showProgress(this.activity, false, null);
            // callback is used here without a null check, so setCallback must be called before
            // connectToDevice.
            this.callback.onRejected();
        } else {
            String Authentication = WifiConfigHelper.securityInfo.getSecurity(scResult);
            Log.i("ap", "makeMobileReconnectDevice---start---has deviceitem--------" + Authentication);
            // Open networks skip the already-connected check and the connecting guard: connect
            // runs with an empty password and type 0, and polling starts 12 s later.
            if (Authentication.equals("0") || Authentication.equals("OPEN")) {
                WifiConfigHelper.connect(this.activity, this.wifiManager, scResult, "", 0);
                this.handler.postDelayed(new ConnectRetryRunnable(this, device, this.callback), 12000);
                return;
            }
            boolean Enc1;
            Authentication = WifiConfigHelper.securityInfo.getSecurity(scResult);
            Activity activity = this.activity;
            ConnectionCallback connectionCallback = this.callback;
            Enc1 = this.askPassword;
            // When already attached to the device's network, nothing is joined and onSuccess is
            // called at once.
            if (!isConnectedTo(device)) {
                if (Enc1) {
                    // Returns silently while a dialog is open; PasswordDialogCallback clears the
                    // flag on confirm or on cancel.
                    if (this.connecting) {
                        return;
                    }
                    this.connecting = true;


                    String password = this.passwordStore.getPassword(scResult.SSID);
                    // The dialog is filled in with the password stored under the raw scan SSID,
                    // and it gets its listener before it is shown.
                    PasswordDialogCallback listener = new PasswordDialogCallback(this, new RepeatPasswordDialog(activity, password, device.ssid), activity, device, scResult, Authentication, connectionCallback);
                    listener.dialog.setListener(listener);
                    listener.dialog.show();
                } else {
                    String password = this.passwordStore.getPassword(scResult.SSID);
                    // Authentication must be a numeric string here, or parseInt throws. The stored
                    // password is saved again only when connect reports success.
                    Enc1 = WifiConfigHelper.connect(activity, this.wifiManager, scResult, password, Integer.parseInt(Authentication));
                    System.out.println(Enc1);
                    if (Enc1) {
                        this.passwordStore.savePassword(scResult.SSID, password);
                    }
                    this.handler.postDelayed(new ConnectRetryRunnable(this, device, connectionCallback), 12000);
                }
            } else {
                WAApplication.instance.showProgress(activity, false, null);
                connectionCallback.onSuccess();
            }
        }
    }

    public final boolean isConnectedTo(DeviceItem device) {
        WifiInfo info = this.wifiManager.getConnectionInfo();
        if (info == null) {
            Log.i("ap", "makeMobileConnectAp---wifi info is null---");
            return false;
        }
        String ssid1 = WAApplication.stripQuotes(info.getSSID());
        String ssidNames = WAApplication.stripQuotes(device.ssid);
        NetworkInfo mWifiInfo = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
        // The same test as isConnectedToSsid, plus a null check on the device SSID;
        // ConnectRetryThread calls it on each poll.
        boolean connected = ssid1 != null && ssidNames != null && ssid1.equals(ssidNames) && mWifiInfo != null && mWifiInfo.isConnected();
        Log.i("ap", "makeMobileConnectAp---wifi info equals ssid ---" + (mWifiInfo != null && mWifiInfo.isConnected()) + "," + connected + " , " + ssid1 + " ," + ssidNames + ", " + (ssid1 != null && ssid1.equals(ssidNames)) + " ," + (ssid1 == null ? 0 : ssid1.length()) + ">= ? " + (ssidNames == null ? 0 : ssidNames.length()));
        return connected;
    }
}
