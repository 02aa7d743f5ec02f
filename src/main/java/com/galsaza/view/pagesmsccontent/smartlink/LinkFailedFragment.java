/*
 * Help page shown when configuration fails. It shows the current Wi-Fi name and offers a retry
 * back to the password step or a move on to the device settings step.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkStepFragment;

/**
 * 配置失败的帮助页面.
 */
public final class LinkFailedFragment extends LinkStepFragment {
    private View rootView = null;
    private TextView ssidView = null;
    /**
     * Starts empty, but onCreateView replaces it with the quoted SSID or null.
     */
    private String ssid = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view tree is detached from its old parent before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_failed_doss, null);
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Null here means no connection info; that hides the name below rather than showing an
        // empty label.
        ssid = null;
        final WifiManager manager = (WifiManager) WAApplication.instance
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }

        ssidView = (TextView) rootView.findViewById(R.id.txt_dev_wifiname);
        if (ssid != null) {
            String displayName = WAApplication.stripQuotes(ssid);
            // Formatting with %s leaves displayName unchanged. The view is made visible again
            // because a reused view may have been hidden on an earlier pass.
            ssidView.setText(String.format("%s", displayName));
            ssidView.setVisibility(View.VISIBLE);
        } else {
            ssidView.setVisibility(View.INVISIBLE);
        }

        ((Button) rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.easy_link_retry));
        ((Button) rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.easy_link_next));
        // Next is forced visible here, whereas SmartLinkFragment hides the same button.
        final View nextView = rootView.findViewById(R.id.veasy_link_next);
        if (nextView != null) {
            nextView.setVisibility(View.VISIBLE);
        }

        Button prevBtn = (Button) rootView.findViewById(R.id.veasy_link_prev);
        Drawable drawableLeft = getResources().getDrawable(
                R.drawable.icon_easy_link_refresh);
        // setCompoundDrawables draws within the drawable's bounds, so the bounds are set to its
        // minimum size first; without them the refresh icon would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        prevBtn.setCompoundDrawables(drawableLeft, null, null, null);

        setupNavigation(rootView);

        return rootView;
    }

    @Override
    public final void onPrevClicked() {
        // The prev button acts as retry and reopens the password step.
        super.onPrevClicked();
        ((LinkDeviceAddActivity) getActivity())
                .showStepWithBackStack(LinkStep.LINK_INPUT_PWD);
    }

    @Override
    public final void onNextClicked() {
        // Next continues to the device settings step.
        super.onNextClicked();
        ((LinkDeviceAddActivity) getActivity()).showStepWithBackStack(LinkStep.LINK_DEVICES_SETTING);
    }
}
