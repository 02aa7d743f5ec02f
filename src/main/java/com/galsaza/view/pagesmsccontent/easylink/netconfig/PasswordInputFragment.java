/*
 * Runs the router password step of the device link flow. It prefills the connected network's name
 * and that network's saved password from WifiPasswordStore, then wires the next button, the
 * show-password toggle and back navigation. onCreate builds the Wi-Fi state filter and the
 * password store, which onCreateView and WifiStateReceiver both need. onResume and onPause
 * register and unregister WifiStateReceiver, so the next button follows whether Wi-Fi is on while
 * the page is shown. One static smartLink object is replaced on each onCreateView and released in
 * onDestroy.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import com.skin.SkinResources;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.database.WifiPasswordStore;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import java.util.Observable;
import java.util.Observer;

public final class PasswordInputFragment extends BaseLinkFragment implements Observer {
    private View rootView = null;
    TextView wifiNameView = null;
    private TextView warningView = null;
    TextView nextView = null;
    EditText passwordInput = null;
    private ToggleButton pwdShower = null;
    private AnimationDrawable animation = null;
    private IntentFilter wifiStateFilter;

    /**
     * Static, so it is shared by every instance of this fragment. Before a new one is made, any
     * existing one has a() called on it and is dropped.
     */
    public static com.androidwiimusdk.library.smartlinkver2.e smartLink = null;
    
    /**
     * The SSID as returned by WifiInfo.getSSID, which can be wrapped in double quotes, so labels
     * strip them. It is the key for passwordStore and stays null when no connection info was read.
     */
    String ssid = null;
    WifiPasswordStore passwordStore;

    private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);

    @Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
        
        // The view is kept across view recreation. A reused view must first be removed from its
        // old parent, because a view can only have one parent and returning it while still
        // attached would fail when it is added to the new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_input_pwd, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        pwdShower = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        wifiNameView = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningView = (TextView) rootView.findViewById(R.id.vwarningHint);
        nextView = (TextView) rootView.findViewById(R.id.vtxt_connect);
        nextView.setVisibility(View.VISIBLE);

        passwordInput = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        nextView.setText(R.string.global_next);

        String back = getString(R.string.global_back);
        
        ((Button)rootView.findViewById(R.id.veasy_link_prev)).setText(back);
      
        String next = getString(R.string.global_next);
        ((Button)rootView.findViewById(R.id.veasy_link_next)).setText(next);
        
        String title = getString(R.string.deviceflow_passwordinput_001);
        ((TextView)rootView.findViewById(R.id.vtxt_title)).setText(title);
		
		// The layout's own next button is hidden. nextView is the control that actually moves on
		// to the WPS step.
		View etitle2 = rootView.findViewById(R.id.veasy_link_next);
        if (etitle2 != null) {
            etitle2.setVisibility(View.INVISIBLE);
        }

        View sub_title = rootView.findViewById(R.id.vtxt_title);
        sub_title.setVisibility(View.VISIBLE);
        
        if (smartLink != null) {
            smartLink.a();
            smartLink = null;
        }
        smartLink = new com.androidwiimusdk.library.smartlinkver2.e(PasswordInputFragment.this.getActivity());

        // Prefill the password stored for the currently connected network
        WifiManager manager = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();

        if ((info != null)) {
            ssid = info.getSSID();
        }

        if (ssid != null) {
            // passwordStore was created in onCreate, which runs before onCreateView, so it is
            // ready here. Whatever getPassword returns for this SSID is put into the field.
            String pwd = passwordStore.getPassword(ssid);
            passwordInput.setText(pwd);

            wifiNameView.setText(WAApplication.stripQuotes(ssid));
        }
        DisplayUtils.attachKeyboardScroll(rootView, nextView);

        nextView.setOnClickListener(new WpsNextClickListener(this));
        pwdShower.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        
        // Skin
        wifiNameView.setTextColor(Color.BLACK);
        warningView.setTextColor(Color.BLACK);
		// Falls back to a plain white background when the skin has no icon_easylink_inputpwd_bg
		// drawable.
		if (rootView != null) {
			Drawable drawable = SkinResources.getDrawable("icon_easylink_inputpwd_bg");
			if (drawable == null) {
				rootView.setBackgroundColor(Color.WHITE);
			}else {
				rootView.setBackgroundDrawable(drawable);
			}
		}
		
		bindBackClick(rootView);
        return rootView;
	}
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        
        // When the activity was opened from the loader, back returns to the device search step.
        // Otherwise back closes the whole activity.
        if (LinkDeviceAddActivity.launchedFromLoader){
                ((LinkDeviceAddActivity) getActivity()).showStepWithBackStack(LinkStep.LINK_DEVICES_SEARCH);
        }else{
                getActivity().finish();
        }
    }

    /**
     * Called by PasswordVisibilityListener before it changes the input type.
     */
    protected final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = manager != null & manager.isActive();
        if (isOpen) {
            // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            manager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 2);
        }
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only WIFI_STATE_CHANGED_ACTION is matched. onResume registers the receiver with this
        // filter, so the filter must exist before then.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        org.teleal.cling.android.a_2.a().addObserver(this);
        // Created here rather than in onCreateView because WifiStateReceiver and
        // WpsNextClickListener read it too.
        passwordStore = new WifiPasswordStore(getActivity());
	}

	@Override
	public final void onDestroy() {
	    org.teleal.cling.android.a_2.a().deleteObserver(this);
	    org.teleal.cling.android.a_2.a().deleteObserver(this);
	    // Releases the shared static instance so it is not kept after this fragment is destroyed.
	    if (PasswordInputFragment.smartLink != null) {
	        PasswordInputFragment.smartLink.a();
	        PasswordInputFragment.smartLink = null;
	    }
	    
	    super.onDestroy();
	}

    @Override
    public final synchronized void update(Observable observable, Object data) {}

	@Override
	public final void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver only touches the views while
		// the fragment is resumed.
		getActivity().unregisterReceiver(wifiStateReceiver);
	}

	@Override
	public final void onResume() {
		super.onResume();

		getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
	}
}
