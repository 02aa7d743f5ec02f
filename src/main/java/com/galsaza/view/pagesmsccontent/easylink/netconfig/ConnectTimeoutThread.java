/*
 * Watches for the device being configured to come online, checking the master device cache every
 * two seconds for a device whose unquoted name equals LinkDeviceAddActivity.linkTag. On a match it
 * stores that device in WAApplication.deviceId, hides the progress dialog and moves the link flow
 * to the connect-network step. If time runs out first, it hides the progress dialog and shows the
 * Wi-Fi offline message. Either way the stopped flag ends the loop.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.os.Looper;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

final class ConnectTimeoutThread extends Thread {
	final DeviceSettingFragment fragment;
	
	ConnectTimeoutThread(DeviceSettingFragment fragment) {
        this.fragment = fragment;
    }

	boolean stopped = false;
	/**
	 * Milliseconds left before giving up, reduced by interval after each sleep. Traced: 15000 →
	 * 13000 → … → 1000 after seven sleeps, then -1000 after the eighth, so the timeout fires after
	 * about 16 seconds.
	 */
	int timeLeft = 15000;

	int interval = 2000;

	@Override
	public final void run() {
		super.run();

		while (!stopped) {
			try {
				// An interrupt is only logged, and the interval is still subtracted below, so the
				// countdown goes on as if the full sleep had passed.
				sleep(interval);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			timeLeft -= interval;
			// The timeout is checked before the cache scan, so no scan runs on the tick that ends
			// the wait.
			if (timeLeft <= 0) {
				stopped = true;
				WAApplication.instance.showProgress(fragment.getActivity(), false, null);
				String str = WAApplication.instance
						.getString(R.string.ezlink_config_wifi_offline);
				WAApplication.instance.showMessage(fragment.getActivity(),
						str);
				break;
			}
			
			for (DeviceItem device : MasterDeviceCache.getInstance().getAllDevices()) {
                String name = WAApplication.stripQuotes(device.name);
                
                // Names are compared after quotes are stripped, and the first matching device is
                // the one used.
                if (name.equals(LinkDeviceAddActivity.linkTag)) {
                    //setup device
                	WAApplication.instance.deviceId = device;
                	
                	
                	// A Looper is prepared on this worker thread so the UI calls below can run on
                	// it. It is told to quit once what they posted has run, so Looper.loop()
                	// returns and the thread ends.
                	Looper.prepare();
                	WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                    ((LinkDeviceAddActivity)fragment.getActivity()).showStepWithBackStack(LinkStep.LINK_SET_CONNECT_NETWORK);
                    
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                    // The break below only leaves the for loop, so setting stopped is what also
                    // ends the outer while.
                    stopped = true;
                    break;
                }
            }
		}
	}
}
