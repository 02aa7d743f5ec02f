/*
 * Drives the step where the user picks the network the device should join. On each resume it
 * clears queued handler work and calls checkDeviceStatus, which chains DeviceStatusListener and
 * ApListCallback to fill the list, and a tap goes through ApItemClickListener to connectAp. After
 * the device is configured, ApConnectTask, ApConnectCallback and ConnectSuccessTask move the phone
 * across networks, and RetryCallback reloads the list once that connection succeeds. Separately,
 * onEnter starts a PollTimer that checks the device cache every three seconds.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.skin.SkinResources;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.model.ApScanItem;
import com.galsaza.store.DeviceApi;
import com.galsaza.store.NetworkConfigurator;
import com.galsaza.utils.ConnectionCallback;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

public final class ConnectNetworkFragment extends BaseLinkFragment {

	WifiListAdapter adapter;
	ListView listView;
    private View rootView=null;
    private ImageView wifiImage=null;
    /**
     * Created with the no-argument constructor, so it runs tasks on the looper of the thread that
     * builds the fragment; every connection task posts through it.
     */
    Handler handler = new Handler();
    WifiPasswordStore passwordStore;
    WifiConnector wifiConnector;
    
    ConnectionCallback connectionCallback = new ApConnectCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	if (rootView == null)
    		rootView = inflater.inflate(R.layout.frag_link_connect_network, null);
    	else {
    		// A cached view still attached to its old parent is detached first, since Android
    		// refuses to add a view that already has a parent.
    		ViewGroup parent = (ViewGroup) rootView.getParent();
    		if (parent != null)
    			parent.removeView(rootView);
    	}
        listView=(ListView)rootView.findViewById(R.id.vlist);
        wifiImage=(ImageView) rootView.findViewById(R.id.wifi_midbox);
    	((Button)rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.global_back));
    	((Button)rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.global_finish));
        listView.setOnItemClickListener(new ApItemClickListener(this));
    	if (rootView != null)
    	{
    		Drawable wifiBG=SkinResources.getDrawable("icon_wifi_link_bg");
    		wifiImage.setImageDrawable(wifiBG);
    	}	
        passwordStore = new WifiPasswordStore(getActivity());
        wifiConnector = new WifiConnector(getActivity());
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setupButtons(rootView);
        return rootView;
    }

    @Override
    public void onEnter() {
    	super.onEnter();
        PollTimer timer = new PollTimer(this);
        timer.markStopped();
        final int PERIOD = 3000;
        // The first run is immediate and later runs follow every 3000 ms; PollTask gives up on its
        // fifth run.
        timer.scheduleAtFixedRate(new PollTask(timer), 0, PERIOD);
    }
    
    final void connectAp(ApScanItem apItem, String password)
    {
		// Shows progress, pushes the chosen AP and password to the device at its stored ip, then
		// schedules ApConnectTask; an open network passes an empty password.
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.ap_config_going));
        
    	/* send the AP settings to the device */
        NetworkConfigurator.configure(WAApplication.instance.deviceId.ip, apItem, password);

        /* check the result after 2s */
        handler.postDelayed(new ApConnectTask(this, apItem), 2000);
    }
	
	final void checkDeviceStatus()
	{
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        DeviceApi.getDeviceStatus(WAApplication.instance.deviceId, new DeviceStatusListener(this));
	}
	
	@Override
	public void onNext() 
	{
		super.onNext();
		((LinkDeviceAddActivity)getActivity()).showStepWithBackStack(LinkStep.LINK_DEVICES_SETTING);
	}
	
    @Override
    public void onResume() {
        super.onResume();
    	// Dropping all queued work keeps tasks posted before the pause from firing during the
    	// reload.
    	handler.removeCallbacksAndMessages(null);
    	handler.removeCallbacks(timeoutRunnable);
        checkDeviceStatus();
    }
    
    ConnectionCallback retryCallback = new RetryCallback(this);
	Runnable timeoutRunnable = new ApWaitTimeoutTask(this);
}
