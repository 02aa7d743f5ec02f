/*
 * Runs the step where the user joins the device's own access point from the system Wi-Fi settings.
 * The settings button opens them through WifiSettingsClickListener, and each onResume then checks
 * whether the phone is on the soft AP. If it is, the button is swapped for a continue action, and
 * the gateway ip and network name are recorded in a new WAApplication.instance.deviceId. onEnter
 * shows a progress message and starts a ConnectTimeoutThread, and onNext either continues to the
 * device search step or closes the activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.app.Activity;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.WifiStateUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

public final class DeviceSettingFragment extends BaseLinkFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting, null);
    	} else {
    		ViewGroup parent = (ViewGroup) rootView.getParent();
    		if (parent != null) {
    			parent.removeView(rootView);
    		}
    	}
        wifiSettingButton=(Button)rootView.findViewById(R.id.btn_dev_wifi_setting);
        ((Button)rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.global_back));
        View nextButton =rootView.findViewById(R.id.veasy_link_next);
        // The layout may lack a next button, so it is checked before hiding.
        if(nextButton!=null)
        {
            nextButton.setVisibility(View.INVISIBLE);
        }
        wifiSettingButton.setOnClickListener(new WifiSettingsClickListener(this));
        setupButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The soft-AP check decides the whole screen state: either continue is visible and
        // settings is hidden, or the reverse.
        if (WifiStateUtils.isConnectedToSoftAp())
        {
            rootView.findViewById(R.id.veasy_link_next).setVisibility(View.VISIBLE);
            ((Button)rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.global_continue));
            wifiSettingButton.setVisibility(View.INVISIBLE);
            // A fresh DeviceItem replaces the selected device on every resume while on the soft
            // AP.
            WAApplication.instance.deviceId = new DeviceItem();
            WifiManager wifi_service = (WifiManager) getActivity().getSystemService("wifi");
            DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();

            int gateway = dhcpInfo.gateway;
            StringBuffer bufferGateway = new StringBuffer();
            bufferGateway.append(((gateway >> 0) & 0xff) + ".").append(((gateway >> 8) & 0xff) + ".")
                    .append(((gateway >> 16) & 0xff) + ".").append((gateway >> 24) & 0xff);
            String strGW = bufferGateway.toString();

            // This is the gateway ip.
            WAApplication.instance.deviceId.ip = strGW;

            WifiManager wifiManager = (WifiManager) WAApplication.instance.getSystemService(Activity.WIFI_SERVICE );
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // WifiInfo.getSSID returns a UTF-8 name wrapped in double quotes, and the value is
            // passed through stripQuotes before use.
            String ssid = WAApplication.stripQuotes(wifiInfo.getSSID());
            WAApplication.instance.deviceId.ssid = ssid;
            WAApplication.instance.deviceId.alias = ssid;
            // The soft-AP name is also copied into the activity's static linkTag and linkPassword.
            LinkDeviceAddActivity.linkTag = ssid;
            LinkDeviceAddActivity.linkPassword = ssid;
        }
        else
        {
            View nextButton =rootView.findViewById(R.id.veasy_link_next);
            if(nextButton!=null)
            {
                nextButton.setVisibility(View.INVISIBLE);
            }
            wifiSettingButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNext()
    {
        super.onNext();
        // launchedFromLoader picks the path: either show the device search step with the back
        // stack, or finish the activity.
        if(LinkDeviceAddActivity.launchedFromLoader)
        {
            LinkDeviceAddActivity frag = (LinkDeviceAddActivity) getActivity();
            frag.showStepWithBackStack(LinkStep.LINK_DEVICES_SEARCH);
        }
        else
        {
            getActivity().finish();
        }
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.wifi_switch_to_end));
        final ConnectTimeoutThread timer = new ConnectTimeoutThread(this);
        timer.start();
    }

    @Override
    protected boolean canGoBack()
    {
        return false;
    }

    private Button wifiSettingButton=null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
