/*
 * Shows a three-stage firmware upgrade for the selected device: download, upgrade and reboot. Each
 * stage has a label, a progress bar and a text. onCreate creates a FirmwareWorker on the stored
 * firmware path and marks each stage as not begun, in red. With a device selected, it shows the
 * loading dialog and registers progressListener with FirmwareApi under the device's IP; without
 * one, it shows an offline hint. Static helpers wrap each update in a small task and post it to
 * the main thread. Home is consumed, and onKeyDown never calls the superclass, so Back does not
 * close the screen.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.config.StoragePaths;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.device.FirmwareDownloadListener;
import com.galsaza.store.device.FirmwareUpdateListener;
import com.galsaza.store.firmware.FirmwareApi;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareChecker;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareWorker;
import com.galsaza.utils.FirmwareUpdateWithApp.NetworkUtils;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.LoadingDialog;

import java.io.File;
import java.io.IOException;

public class DeviceNewUpgradeActivity extends Activity{
    private Button backButton = null;
    private TextView titleView = null;
    private ImageView backgroundView = null;

    ProgressBar downloadProgress = null;
    ProgressBar upgradeProgress = null;
    ProgressBar rebootProgress = null;

    TextView downloadStepView = null;
    TextView upgradeStepView = null;
    TextView rebootStepView = null;
    TextView downloadPercentView = null;
    TextView upgradePercentView = null;
    TextView rebootTimeView = null;

    String deviceName = "";
    String deviceId = "";
    private LoadingDialog loadingDialog = null;
    LinkOkDialog infoDialog = null;

    /**
     * Set to true by UpgradeDialogListener.onConfirm.
     */
    boolean confirmed = false;
    boolean upgrading = false;

    String downloadStepText = "";
    String upgradeStepText = "";
    String rebootStepText = "";
    String rebootStatusText = "";

    long elapsedTime = 0;
    float progressFraction = 0f;

    RebootCountDownTimer upgradeHelper;
    /**
     * Created during construction on the main thread, so tasks posted here run on the UI thread.
     */
    Handler handler = new Handler();

    FirmwareWorker firmwareUpdater = null;
    /**
     * Both listeners exist before onCreate, so registration can happen there.
     */
    final FirmwareUpdateListener progressListener = new UpgradeStatusListener(this);
    final FirmwareDownloadListener statusListener = new UpgradeEventListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_new_upgrade);
        startFirmwareUpdater();

        backgroundView = (ImageView) findViewById(R.id.vbg);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        downloadStepView = (TextView) findViewById(R.id.vdownload_step);
        upgradeStepView = (TextView) findViewById(R.id.vupgrade_step);
        rebootStepView = (TextView) findViewById(R.id.vreboat_step);
        downloadProgress = (ProgressBar) findViewById(R.id.vprogressbar_download);
        upgradeProgress = (ProgressBar) findViewById(R.id.vprogressbar_upgrade);
        rebootProgress = (ProgressBar) findViewById(R.id.vprogressbar_reboat);
        downloadPercentView = (TextView) findViewById(R.id.vdownload_percent);
        upgradePercentView = (TextView) findViewById(R.id.vupgrade_percent);
        rebootTimeView = (TextView) findViewById(R.id.vreboat_time);
        
        titleView.setText(getString(R.string.title_dev_update).toUpperCase());
        // The back button stays hidden for the whole upgrade.
        backButton.setVisibility(View.INVISIBLE);
        
        downloadStepText = getString(R.string.dev_download_step);
        upgradeStepText = getString(R.string.dev_upgrade_step);
        rebootStepText = getString(R.string.dev_reboat_step);
        rebootStatusText = getString(R.string.dev_reboat_status_start);

        upgradeHelper = new RebootCountDownTimer(this);

        // Each step string is a format pattern whose argument receives the status wrapped in a red
        // font tag, rendered by Html.fromHtml.
        downloadStepView.setText(Html.fromHtml(String.format(downloadStepText, "<font color=#FF0000>"+getResources().getString(R.string.dev_download_status_unbegin)+"</font>")));
        upgradeStepView.setText(Html.fromHtml(String.format(upgradeStepText, "<font color=#FF0000>"+getResources().getString(R.string.dev_upgrade_status_unbegin)+"</font>")));
        rebootStepView.setText(Html.fromHtml(String.format(rebootStepText, "<font color=#FF0000>"+getResources().getString(R.string.dev_reboat_status_unbegin)+"</font>")));
        
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        DeviceItem devItem = WAApplication.instance.deviceId; 
        if(devItem != null) {
            deviceId = devItem.uuid; 
            deviceName = devItem.name; 
            // The title name falls back from name to ssid to "UNKNOWN", so a name of "  " with an
            // empty ssid gives "UNKNOWN".
            if (deviceName.trim().length() == 0) {
                deviceName = devItem.ssid;
                if (deviceName.trim().length() == 0) {
                    deviceName = "UNKNOWN";
                }
            }

            // onCreate already runs on the UI thread, so this task runs at once.
            runOnUiThread(new LoadingDialogTask(this, true));

            // Progress events are tied to the device's IP address.
            FirmwareApi.addProgressListener(devItem.ip, progressListener);
        } else {
            runOnUiThread(new LoadingDialogTask(this, false));
            deviceName = "";
            String hintString = getString(R.string.dev_offline_hint);
            runOnUiThread(new ShowDialogTask(this, hintString));
        }

        ActivityHelper.getInstance();
        ActivityHelper.attach(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new confirm-only dialog is built on each resume and replaces infoDialog; its cancel
        // control is hidden.
        infoDialog = new LinkOkDialog(this);
        infoDialog.showTitle("");
        infoDialog.setMessage("");

        infoDialog.setCancelVisible(false);
        infoDialog.showConfirm();
        infoDialog.listener = new UpgradeDialogListener(this);
    }

    static void returnToAbout(DeviceNewUpgradeActivity activity) {
        activity.runOnUiThread(new ReturnToAboutTask(activity));
    }

    static void dismissProgress(DeviceNewUpgradeActivity activity) {
        activity.runOnUiThread(new LoadingDialogTask(activity, false));
    }

    static void showErrorDialog(DeviceNewUpgradeActivity activity, String hint) {
        activity.runOnUiThread(new ShowDialogTask(activity, hint));
    }

    static void setDownloadProgress(DeviceNewUpgradeActivity activity, int step, String status) {
        // Posting through handler lets progress arrive from any thread; the three setters differ
        // only in which task they post.
        activity.handler.post(new ProgressTextUpdateTask(activity, step, status));
    }

    // Drops the current device from the device list and the master cache
    static void resetUpgradeState() {
        DeviceItem devItem = WAApplication.instance.deviceId;
        // With no device selected this does nothing; otherwise the uuid is removed from both
        // places.
        if(devItem != null) {
            String uuid = devItem.uuid;
            WAApplication.instance.deviceListener.removeDevice(uuid);
            MasterDeviceCache.getInstance().removeDevice(uuid);
        }
    }

    static void setUpgradeProgress(DeviceNewUpgradeActivity activity, int progress, String status) {
        activity.handler.post(new SecondProgressUpdateTask(activity, status, progress));
    }

    static void updateRebootCountdown(DeviceNewUpgradeActivity activity, int progress) {
        activity.handler.post(new CountdownUpdateTask(activity, progress));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        switch(event.getKeyCode()){
            // Home is consumed; every other key passes to the default dispatch.
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the checker flag and cancels the worker. Nulling it lets startFirmwareUpdater
        // create a new one later.
        FirmwareChecker.stopped = false;
        if(firmwareUpdater != null) {
            firmwareUpdater.cancel();
            firmwareUpdater = null;
        }
    }

    private void startFirmwareUpdater() {
        try {
            // The worker is created once. If its constructor throws IOException, the error is
            // printed and firmwareUpdater stays null.
            if (firmwareUpdater == null) {
                File updateFile = new File(StoragePaths.firmwarePath);
                firmwareUpdater = new FirmwareWorker(updateFile);

                // The phone's address plus port 5000 is only logged.
                String url_text = NetworkUtils.getIpAddress(this) + ":5000";
                Log.i("DeviceUpgradeActivity", url_text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default key handling, including Back
        // finishing the activity.
        return false;
    }
}
