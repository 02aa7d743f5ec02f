/*
 * Hosts the device-linking wizard, where each screen is a fragment placed in one container by
 * FragmentReplaceTask. onCreate picks the first screen from the launching intent. showStep and
 * showStepWithBackStack map a LinkStep to a new fragment, and onKeyDown routes the back key to the
 * current screen or closes the activity. The static launchedFromLoader flag, set in onCreate,
 * decides which back-key path applies. The chosen device is kept here and mirrored into the
 * application object.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.smartlink.InputPasswordFragment;
import com.galsaza.view.pagesmsccontent.smartlink.LinkFailedFragment;
import com.galsaza.view.pagesmsccontent.smartlink.SmartLinkFragment;
import com.galsaza.view.pagesmsccontent.smartlink.WpsGifFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.ConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.DeviceSearchFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.DeviceSettingFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.DevicesStatusFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.BaseLinkFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkSuccessFragment;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.PasswordInputFragment;

@TargetApi(19)
public class LinkDeviceAddActivity extends FragmentActivity {
	public static String linkTag = "";
	public static String linkPassword = "";
	/**
	 * Read in onCreate: when the activity is launched from the loader while this is true, no first
	 * screen is placed.
	 */
	public static boolean linkInProgress = false;
	public static boolean isLinkInProgress() {
		return false;
	}
	/**
	 * This is static, so the value from the latest onCreate is shared by every instance.
	 */
	public static boolean launchedFromLoader = false;
	/**
	 * Time of the first back press on the search screen, in milliseconds; it is reset to zero on
	 * exit.
	 */
	long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_link_add);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		Intent intent = this.getIntent();
		if (intent != null) {
			// A LinkLoader extra starts the wizard at device search, and any other intent starts
			// it at password input. The first screen is never added to the back stack.
			if (intent.hasExtra("LinkLoader")) {
				launchedFromLoader = true;
				if (!linkInProgress) {
					Fragment f = createStepFragment(LinkStep.LINK_DEVICES_SEARCH);
					this.runOnUiThread(new FragmentReplaceTask(this, f, false));
				}
			} else {
				launchedFromLoader = false;
				Fragment f = createStepFragment(LinkStep.LINK_INPUT_PWD);
				this.runOnUiThread(new FragmentReplaceTask(this, f, false));
			}
		}
	}

	public final void showStepWithBackStack(LinkStep paramLinkStep) {
		Fragment fg = createStepFragment(paramLinkStep);
		this.runOnUiThread(new FragmentReplaceTask(this, fg, true));
	}

	public final void showStep(LinkStep paramLinkStep) {
		Fragment fg = createStepFragment(paramLinkStep);
		this.runOnUiThread(new FragmentReplaceTask(this, fg, false));
	}

	/**
	 * Several steps share a screen: LINK_FAILED and LINK_RETRY both give LinkFailedFragment.
	 * LINK_STEP_NULL throws, and any value not listed here, such as every LINK_YZ_ and LINK_NEW_
	 * step, gives null.
	 */
	private static Fragment createStepFragment(LinkStep paramLinkStep) {
		Fragment localFragment;
		switch (paramLinkStep) {
		case LINK_STEP_WPS:
			localFragment = new WpsGifFragment();
			break;
		case LINK_INPUT_PWD:
			localFragment = new InputPasswordFragment();
			break;
		case LINK_STEP_DEVICE_CONFIG:
			localFragment = new SmartLinkFragment();
			break;
		case LINK_STEP_NULL:
			throw new IllegalArgumentException("not implements null");
		case LINK_SUCCESS:
			localFragment = new LinkSuccessFragment();
			break;
		case LINK_OK_THEN_DEVICES_STATUS:
			localFragment = new DevicesStatusFragment();
			break;
		case LINK_FAILED:
			localFragment = new LinkFailedFragment();
			break;
		case LINK_RETRY:
			localFragment = new LinkFailedFragment();
			break;
		case LINK_DEVICES_SEARCH:
			localFragment = new DeviceSearchFragment();
			break;
		case LINK_DEVICES_SETTING:
			localFragment = new DeviceSettingFragment();
			break;
		case LINK_SET_CONNECT_NETWORK:
			localFragment = new ConnectNetworkFragment();
			break;
		default:
			localFragment = null;
			break;
		}
		return localFragment;
	}

	public final void showFragmentWithBackStack(Fragment fragment) {
		this.runOnUiThread(new FragmentReplaceTask(this, fragment, true));
	}
	private DeviceItem device;
	public final void setDevice(DeviceItem device) {
		this.device = device;
		// The same object is also stored in the application-wide deviceId field.
		WAApplication.instance.deviceId=device;
	}
	public final DeviceItem getDevice(){
		return device;
	}
	private String pendingSsid="";
	public final void setPendingSsid(String pendingSsid) {
		this.pendingSsid=pendingSsid;
	}
	public final String getPendingSsid(){
		return pendingSsid;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean ret=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			ret = true;
			// With entries on the back stack, a BaseLinkFragment screen other than device search
			// handles back itself and the key is consumed.
			if(getSupportFragmentManager().getBackStackEntryCount()>0){
				Fragment fg = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
				if(fg instanceof BaseLinkFragment){
					if(fg instanceof DeviceSearchFragment){
						// the search screen is handled below
					}
					else{
						((BaseLinkFragment)fg).handleBack();
						return true;
					}					
				}
			}		
			// Outside the loader flow, any back press not handled above simply closes the
			// activity.
			if(!launchedFromLoader){
				finish();
				return ret;
			}
			
			Fragment fg = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
			if(fg instanceof BaseLinkFragment){
				((BaseLinkFragment)fg).handleBack();
				// Returning false reports the key as not handled by this method.
				ret = false;
			}
			else if(fg instanceof DeviceSearchFragment){
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					long now = System.currentTimeMillis();
					// Exit needs two presses within 2000 ms. A press at 10000 with
					// lastBackPressTime 0 only shows the hint and stores 10000. A press at 11500
					// then differs by 1500 and finishes the activity.
					if (now - lastBackPressTime > 2000) {
						lastBackPressTime = now;
						WAApplication.instance.showMessage(this, this.getString(R.string.app_exit_twice_clicked));
					} else {
						WAApplication.instance.running = true;
						lastBackPressTime = 0;
						finish();
					}			
				}
				ret = true;
			}else if(fg instanceof PasswordInputFragment){
				((PasswordInputFragment)fg).handleBack();
				ret = false;
			}
			else{
				ret = false;
			}
		}
		else
			ret = super.onKeyDown(keyCode, event);
 
		return ret;
		
	}
}
