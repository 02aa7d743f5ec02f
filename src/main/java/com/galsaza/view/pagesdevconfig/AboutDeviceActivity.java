/*
 * Shows a list of facts about the selected device, taken from WAApplication.instance.deviceId.
 * onCreate fills a table of row labels keyed by byte codes. For an offline slave it builds a
 * DeviceInfo from cached fields and shows it at once; otherwise it shows progress and calls
 * DeviceApi.getDeviceStatus with statusListener, whose reply comes back through
 * AboutDeviceCallback. showDeviceInfo turns a DeviceInfo into DeviceInfoItem rows for the adapter.
 * The activity attaches itself to ActivityHelper on create, and the static closeActivity detaches
 * it.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AboutDeviceAdapter;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceInfoItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.DeviceApi;
import com.galsaza.store.DevicePropertyListener;
import com.galsaza.store.firmware.ValueFormatter;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.utils.HexUtils;
import com.galsaza.view.alarm.format.StringUtils;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutDeviceActivity extends Activity {
    Button backButton = null;
    TextView titleView = null;
    WifiPasswordStore dialog;
    LinkOkDialog infoDialog;
    ListView listView = null;
    AboutDeviceAdapter adapter = null;
    Handler handler = new Handler();
    LoadingDialog loadingDialog;
    /**
     * Cleared by AboutDeviceCallback.onError when the status request fails.
     */
    boolean loading = false;

    /**
     * Maps each row key to its display label, and each DeviceInfoItem.key uses the same code.
     * showDeviceInfo reads this map, so it must run after onCreate has filled it.
     */
    HashMap<Byte, String> propertyLabels = new HashMap<Byte, String>();

    /**
     * Stays null until onCreate sets it, so nothing may read resources before then.
     */
    private Resources resources;

    /**
     * One listener instance serves both onCreate and reloadDeviceInfo, so every status reply
     * reaches the same callback.
     */
    final DevicePropertyListener statusListener = new AboutDeviceCallback(this);

    public AboutDeviceActivity() {
        resources = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_device);


        resources = WAApplication.instance.getResources();
        infoDialog = new LinkOkDialog(this);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);

        titleView.setText(getString(R.string.dev_information).toUpperCase());
        adapter = new AboutDeviceAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        // The wait dialog can only be closed by code, never by a touch or the back key.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Fourteen distinct keys, 0 to 13, each with one label; a key missing here would give that
        // row a null label.
        propertyLabels.put((byte) 0, resources.getString(R.string.devproperty_DeviceName));
        propertyLabels.put((byte) 13, resources.getString(R.string.devproperty_WIFIStrength));
        propertyLabels.put((byte) 3, resources.getString(R.string.devproperty_FirmwareVersion));
        propertyLabels.put((byte) 2, resources.getString(R.string.devproperty_HardwareVersion));
        propertyLabels.put((byte) 6, resources.getString(R.string.devproperty_EthernetIP));
        propertyLabels.put((byte) 9, resources.getString(R.string.devproperty_Language));
        propertyLabels.put((byte) 5, resources.getString(R.string.devproperty_LANIP));
        propertyLabels.put((byte) 10, resources.getString(R.string.devproperty_DevicePassword));
        propertyLabels.put((byte) 11, resources.getString(R.string.devproperty_RestoreFactorySettings));
        propertyLabels.put((byte) 8, resources.getString(R.string.devproperty_Router));
        propertyLabels.put((byte) 1, resources.getString(R.string.devproperty_SSID));
        propertyLabels.put((byte) 4, resources.getString(R.string.devproperty_UUID));
        propertyLabels.put((byte) 7, resources.getString(R.string.devproperty_BuildDate));
        propertyLabels.put((byte) 12, resources.getString(R.string.devproperty_MAC));


        // The code reads role with no null check, so a device must be selected and its role set,
        // or this throws.
        DeviceItem devItem = WAApplication.instance.deviceId;

        // Offline slave: build the info from the cached device item
        if(devItem.role.equals("slave") && WAApplication.instance.offline){
            DeviceInfo info = new DeviceInfo();
            info.deviceNameProp = devItem.name;
            info.ssid = devItem.ssid;
            info.uuid = devItem.uuid;
            info.apcliStatus = devItem.ip;
            info.essidName = devItem.routerSsid;
            info.firmware = devItem.firmwareVersion;
            info.uuid = devItem.uuid;

            // The build date comes from the "pf_builddate" preferences, keyed by the trimmed uuid
            // plus "BuildDate"; a uuid of " ab " gives key "abBuildDate". The "" default keeps
            // releaseVersion non-null, so the build-date row still appears.
            info.releaseVersion = WAApplication.instance.getSharedPreferences("pf_builddate", 0).getString(devItem.uuid.trim()+"BuildDate", "");
            showDeviceInfo(info);
        }else{
            // The progress stays up until the reply handling hides it; onError does this on
            // failure.
            WAApplication.instance.showProgress(this, true, getString(R.string.pleasewait));
            DeviceApi.getDeviceStatus(devItem, statusListener);
        }
        backButton.setOnClickListener(new CloseActivityClickListener(this));
        listView.setOnItemClickListener(new AboutDeviceItemClickListener(this));
        dialog = new WifiPasswordStore(this);

        // While this screen is in front, the volume keys adjust the media stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.vcontent);
        layout.setBackgroundColor(resources.getColor(R.color.content_bg));
        ActivityHelper.getInstance();
        // Paired with ActivityHelper.detach in closeActivity.
        ActivityHelper.attach(this);
    }

    /**
     * A null devInfo does nothing. Rows are added in a fixed order, and the adapter gets them only
     * at the end. Any exception inside, such as a non-numeric rssi, is printed and leaves the list
     * shown before unchanged.
     */
    final void showDeviceInfo(DeviceInfo devInfo){
        if(devInfo != null){
            try{
                List<DeviceInfoItem> items = new ArrayList<DeviceInfoItem>();
                DeviceItem deviceItem = WAApplication.instance.deviceId;
                // The router row (key 8) hex-decodes essidName. For a slave whose master is in
                // MasterDeviceCache, the master's ssid replaces that decoded value.
                if(devInfo.essidName != null){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 8;
                    item.value = ": " + HexUtils.decodeHexString(devInfo.essidName);

                    if(deviceItem != null && deviceItem.role.equals("slave")){
                        String masterId = deviceItem.masterUuid;
                        DeviceItem masterItem = MasterDeviceCache.getInstance().getDevice(masterId);
                        if(masterItem != null){
                            item.value = ": " + masterItem.ssid;
                        }
                    }
                    item.label = propertyLabels.get((byte) 8);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // rssi
                if(devInfo.rssi != null && !StringUtils.isEmpty(devInfo.rssi)){
                    DeviceInfoItem ii = new DeviceInfoItem();
                    ii.key = 13;
                    ii.label = propertyLabels.get((byte) 13);
                    ii.visible = true;
                    ii.enabled = false;
                    ii.value = Math.abs(Integer.parseInt(devInfo.rssi))+"%";
                    items.add(ii);
                }

                // A name that is blank after trimming falls back to devInfo.ssid. deviceItem.name
                // must be non-null.
                if(deviceItem.name.trim().length() == 0){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 0;
                    item.value = ": " + devInfo.ssid;
                    item.label = propertyLabels.get((byte) 0);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }else{
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 0;
                    item.value = ": " + deviceItem.name;
                    item.label = propertyLabels.get((byte) 0);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // Any role ending in "slave" gets a disabled SSID row; style is 0 in both
                // branches.
                if(devInfo.ssid != null){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.visible = true;
                    if(deviceItem.role.endsWith("slave")){
                        item.style = 0;
                        item.enabled = false;
                    }else{
                        item.style = 0;
                        item.enabled = true;
                    }
                    item.key = 1;
                    item.value = ": " + devInfo.ssid;
                    item.label = propertyLabels.get((byte) 1);
                    items.add(item);
                }

                // The LAN IP comes from the cached device item, not from the status reply.
                if(deviceItem.ip != null){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 5;
                    item.value = ": " + deviceItem.ip;
                    item.label = propertyLabels.get((byte) 5);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                if(devInfo.firmware != null){
                    // The firmware text shown is the formatted string, not the raw
                    // devInfo.firmware.
                    String fwv = ValueFormatter.format(devInfo.firmware);
                    DeviceInfoItem item = new DeviceInfoItem();
                    // Style 2 is used when the device has an update (status 1) or its boot mode
                    // mentions "backup" in any case; otherwise style 0.
                    if(deviceItem.playStatus.getUpdateStatus() == 1 || (deviceItem.info.buildNumber != null && deviceItem.info.buildNumber.toLowerCase().contains("backup"))){
                        item.style = 2;
                    }else{
                        item.style = 0;
                    }
                    item.key = 3;
                    item.value = ": " + fwv;
                    item.label = propertyLabels.get((byte) 3);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // In the offline-slave path this value is at least "", so this row always appears
                // there.
                if(devInfo.releaseVersion != null){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 7;
                    item.value = ": " + devInfo.releaseVersion;
                    item.label = propertyLabels.get((byte) 7);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // Language is offered only to non-slave devices, upper-cased and with style 1.
                if(!deviceItem.role.equals("slave") && devInfo.language != null) {
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 9;
                    item.value = ": " + devInfo.language.toUpperCase();
                    item.label = propertyLabels.get((byte) 9);
                    item.style = 1;

                    item.visible = true;
                    if(item.visible) {
                        item.enabled = true;
                        items.add(item);
                    }
                }

                // rawValue keeps the trimmed mode. Only "0" counts as off, so " 0 " shows off,
                // while "1" or "" shows on.
                if(!deviceItem.role.equals("slave") && devInfo.secureMode != null){
                    String pwdStatus = devInfo.secureMode.trim();
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.rawValue = pwdStatus;
                    if(pwdStatus.equals("0")){
                        item.value= ": " + getString(R.string.dev_password_status_off);
                    }else{
                        item.value= ": " + getString(R.string.dev_password_status_on);
                    }
                    item.label = propertyLabels.get((byte) 10);
                    item.style = 1;
                    item.key = 10;
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }
                
                if(devInfo.uuid != null) {
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 4;
                    // UUID
                    item.value = ": " + devInfo.uuid;
                    item.label = propertyLabels.get((byte) 4);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // The MAC row is skipped when the address is null or empty.
                if(devInfo.macAddress != null && devInfo.macAddress.length() > 0) {
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 12;
                    item.value = ": " + devInfo.macAddress;
                    item.label = propertyLabels.get((byte) 12);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // Uses the same test as the password row, so the factory-reset row (key 11, empty
                // value) appears exactly when the password row does.
                if(!deviceItem.role.equals("slave") && devInfo.secureMode != null){
                    DeviceInfoItem item = new DeviceInfoItem();
                    item.key = 11;
                    item.value = "";
                    item.label = propertyLabels.get((byte) 11);
                    item.visible = true;
                    item.enabled = true;
                    items.add(item);
                }

                // Replaces the adapter's rows only after every row has been built without an
                // exception.
                adapter.setItems(items);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides any progress, detaches from ActivityHelper, then finishes with the left-slide
     * animation.
     */
    static void closeActivity(AboutDeviceActivity activity) {
        WAApplication.instance.showProgress(activity, false, null);
        ActivityHelper.getInstance();
        ActivityHelper.detach(activity);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    static void noOp() {}

    /**
     * Reads the speaker's status again; the rows are rebuilt when it arrives.
     */
    static void reloadDeviceInfo(AboutDeviceActivity activity) {
        WAApplication.instance.showProgress(activity, true, activity.getString(R.string.pleasewait));
        // Unlike onCreate, there is no offline-slave branch here; it always asks the device.
        DeviceApi.getDeviceStatus(WAApplication.instance.deviceId, activity.statusListener);
    }
}
