/*
 * Lists the access points the selected device can see and configures the device to join one.
 * onResume drops pending handler work and calls refreshApList, which clears the list and asks
 * DeviceApi.getApList with an ApListCallback. showConnectDialog either prompts for the password of
 * a secured network, prefilled from WifiPasswordStore, or calls connectTo directly. connectTo
 * sends the settings through NetworkConfigurator and posts a follow-up task two seconds later. The
 * static apMode flag decides whether the header shows and whether closeIfApMode finishes the
 * activity.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.NetworkConfigurator;
import com.galsaza.store.DeviceApi;
import com.galsaza.utils.ConnectionCallback;
import com.galsaza.utils.HexUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.dlg.RepeatPasswordDialog;

public class DeviceConnectAPActivity extends Activity {

    /**
     * Static, so all instances share it. The header reads it only in onCreate, while closeIfApMode
     * reads it at each call.
     */
    public static boolean apMode = false;

    TextView statusText;
    Button refreshButton;
    ListView apList;
    WifiListAdapter adapter;

    WifiConnector connector;
    DeviceInfo deviceInfo;
    WifiPasswordStore passwordStore;

    RelativeLayout headerLayout;
    ImageView backImage;

    Handler handler = new Handler();

    public DeviceConnectAPActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wifi_config_ap);

        apList = (ListView) findViewById(R.id.vlist);
        statusText = (TextView) findViewById(R.id.vdevice_select_namedhint);
        refreshButton = (Button) findViewById(R.id.device_add_refresh);
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        backImage = (ImageView) findViewById(R.id.vback);
        if(DeviceConnectAPActivity.apMode){
            headerLayout.setVisibility(View.VISIBLE);
        }else{
            headerLayout.setVisibility(View.GONE);
        }
        
        apList.setOnItemClickListener(new ApItemClickListener(this));
        refreshButton.setOnClickListener(new HistoryHandler(this));

        backImage.setOnClickListener(new RemoveFavoriteHandler(this));

        // Source of saved passwords for the prompt in showConnectDialog.
        passwordStore = new WifiPasswordStore(this);
        connector = new WifiConnector(this);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    // Asks for the AP password when the network is secured, otherwise connects directly
    static void showConnectDialog(DeviceConnectAPActivity activity, ApScanItem item, Activity context) {
        // Any auth value other than exactly "NONE" counts as secured; item.auth must be non-null.
        boolean secured = !item.auth.equals("NONE");
        DeviceItem devItem = WAApplication.instance.deviceId;
        if(secured){
            // The SSID is hex-decoded before both the lookup and the prompt, so saved passwords
            // are keyed by the decoded name.
            String ssid = HexUtils.decodeHexString(item.ssid);
            String saved = activity.passwordStore.getPassword(ssid);
            // With no saved password, the prompt starts empty.
            String password = saved == null ? "" : saved;
            RepeatPasswordDialog inputDialog = new RepeatPasswordDialog(activity, password, devItem.name);
            inputDialog.setTitleText(activity.getString(R.string.connectap) + ":\n\n"
                    + activity.getString(R.string.wifi_link_appwd_inputer) + ssid
                    + activity.getString(R.string.wifi_link_appwd_inputer_end));
            inputDialog.setListener(new ApPasswordListener(activity, inputDialog, context, ssid, item));
            inputDialog.show();
        }else{
            // Open networks are configured with an empty password.
            activity.connectTo(item, "");
        }
    }

    static void closeIfApMode(DeviceConnectAPActivity activity) {
        if(apMode){
            activity.finish();
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    static void switchToDevice(DeviceConnectAPActivity activity) {
        // Posting defers the switch until the main looper finishes its current work.
        activity.handler.post(new ApSwitchRunnable(activity));
    }

    static void showLinkStatus(DeviceConnectAPActivity activity, String linkText) {
        activity.runOnUiThread(new WifiLinkStatusRunnable(activity, linkText));
    }

    /**
     * Both callbacks are built during construction, before onCreate runs; closeCallback is handed
     * to the connector by ApSwitchRunnable.
     */
    ConnectionCallback connectCallback = new TalkShowHandler(this);
    ConnectionCallback closeCallback = new ApCloseListener(this);



    final void refreshApList(){
        WAApplication.instance.showProgress(this, true, getString(R.string.pleasewait));
        statusText.setText("");
        // A fresh adapter empties the list while the scan is pending.
        apList.setAdapter(new WifiListAdapter(this));
        DeviceItem devItem = WAApplication.instance.deviceId;
        DeviceApi.getApList(devItem, new ApListCallback(this));
    }


    @Override
    protected void onResume() {
        super.onResume();        
        DeviceItem devItem = WAApplication.instance.deviceId;
        // The list refreshes on every resume unless the role is the literal "unkown". Because all
        // queued posts are removed first, returning within two seconds of connectTo also drops its
        // follow-up task.
        if(!devItem.role.equals("unkown")){
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(timeoutTask);
            refreshApList();
        }
    }

    final void connectTo(ApScanItem ms, String password){
        WAApplication.instance.showProgress(this, true, getString(R.string.ap_config_going));
        NetworkConfigurator.configure(WAApplication.instance.deviceId.ip, ms, password);
        // The follow-up runs 2000 ms after the settings are sent and receives the chosen access
        // point.
        handler.postDelayed(new FeaturedStationHandler(this, ms), 2000);
    }
    Runnable timeoutTask = new FavoritesResponseHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }
}
