/*
 * Setup step where the user types the password of the router the phone is currently on. The SSID
 * is read from WifiManager when the view is built, and WifiStateReceiver refreshes it when Wi-Fi
 * turns on. A password saved earlier for that SSID is prefilled. Moving on saves the password
 * under the SSID, hands it to LinkDeviceAddActivity through setPendingSsid, and shows the
 * device-config step, where SmartLinkStarter reads it back.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkStepFragment;

/**
 * 输入路由器密码的页面.
 */
public final class InputPasswordFragment extends LinkStepFragment {
    /**
     * Cached across onCreateView calls, so the same view tree and its typed text are reused.
     */
    private View rootView = null;
    EditText passwordInput = null;
    TextView routerHint = null;
    WifiPasswordStore passwordStore;
    private ToggleButton pwdToggle = null;
    /**
     * Quoted SSID from WifiInfo.getSSID, or null when there is no connection info;
     * WifiStateReceiver also writes it.
     */
    String ssid = null;
    /**
     * Guards registration in onCreate and unregistration in onDestroy.
     */
    private boolean receiverRegistered = false;
    private IntentFilter wifiFilter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView is still attached to its previous container, so it is removed from
        // that parent before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_input_pwd_doss, null);
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        pwdToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        routerHint = (TextView) rootView.findViewById(R.id.txt_hint_curr_router);

        ((Button) rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.easy_link_back));
        ((Button) rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.easy_link_next));

        passwordInput.requestFocus();

        // Reset first, so a missing WifiInfo leaves ssid null; that keeps the hint empty and stops
        // onNextClicked from saving.
        ssid = null;
        final WifiManager manager = (WifiManager) WAApplication.instance
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }

        if (ssid != null) {
            // The stored password is looked up by the quoted SSID that getSSID returns, the same
            // key onNextClicked saves under.
            final String password = passwordStore.getPassword(ssid);
            passwordInput.setText(password);
            // The caret goes after the prefilled password, so typing appends to it.
            passwordInput.setSelection(passwordInput.getText().toString()
                    .length());

            String elt = WAApplication.stripQuotes(ssid);
            String curr_router = getString(R.string.dev_curr_hint_router);
            // The hint reads as the label, two spaces, then the SSID without quotes.
            curr_router = curr_router + "  " + elt;
            routerHint.setText(curr_router);
        }

        pwdToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        setupNavigation(rootView);

        return rootView;
    }

    @Override
    public final void onPrevClicked() {
        super.onPrevClicked();
        // Back leaves the flow when MasterDeviceCache already holds devices, and otherwise returns
        // to the device search step.
        if (MasterDeviceCache.getInstance().hasDevices()) {
            ActivityHelper.getInstance();
            ActivityHelper.detach(getActivity());
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkStep.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public final void onNextClicked() {
        super.onNextClicked();
        String pwd = passwordInput.getText().toString();
        // Without an SSID, nothing is saved and the step does not advance.
        if (ssid != null) {
            // The activity stores the typed password, not the SSID, as pending, and
            // SmartLinkStarter later passes that value to the smart-link manager.
            passwordStore.savePassword(ssid, pwd);
            ((LinkDeviceAddActivity) getActivity()).setPendingSsid(pwd);
            ((LinkDeviceAddActivity) getActivity()).showStepWithBackStack(LinkStep.LINK_STEP_DEVICE_CONFIG);
        }
    }

    protected final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // wifiReceiver already exists here because field initializers run when the fragment is
        // constructed.
        if (!receiverRegistered) {
            getActivity().registerReceiver(wifiReceiver, wifiFilter);
            receiverRegistered = true;
        }
        // Created here because onCreateView, which runs later, reads from it.
        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(wifiReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the filter built in onCreate, which runs before onResume.
        getActivity().registerReceiver(wifiReceiver, wifiFilter);
    }

    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
}
