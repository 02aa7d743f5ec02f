/*
 * Worker thread that polls once a second while the search screen is resumed. While Wi-Fi is not
 * disconnected it reads the size of MasterDeviceCache's master list and posts it to the fragment
 * as an AllSearchHandler. It also owns the two counters that AllSearchHandler consults to decide
 * when to close the activity or show the add controls. The fragment starts it in onResume and
 * stops it through cancel in onPause.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.MasterDeviceCache;

import java.util.concurrent.atomic.AtomicInteger;

final class RecommendationHandler extends Thread {
	final DeviceSearchFragment fragment;
	private boolean keepRunning = true;
	private long startTime = 0;
	/**
	 * Elapsed time is compared with this value; at Long.MAX_VALUE the timeout branch is not
	 * reached in practice, so results are posted with the finish flag false until the thread is
	 * cancelled.
	 */
	private long timeout = Long.MAX_VALUE; // max time to wait before stop
											// searching
	private long now = 0;

	/**
	 * Atomic counters advanced by checkFinish and checkStop; they belong to this instance, so each
	 * search run starts both at zero.
	 */
	private AtomicInteger finishCounter = new AtomicInteger(0);
	private AtomicInteger stopCounter = new AtomicInteger(0);

	@Override
	public void run() {
		super.run();
		this.startTime = System.currentTimeMillis();
		do {
			try {
				// An interrupt is only logged and the loop goes on, so stopping relies on
				// keepRunning.
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ConnectivityManager manager = (ConnectivityManager)WAApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        // Any state other than DISCONNECTED counts as connected, including connecting states.
	        boolean state_disconnected = wifiInfo.getState()==NetworkInfo.State.DISCONNECTED;
	        if(!state_disconnected)
	        {
				now = System.currentTimeMillis();
				if ((now - startTime) >= timeout) {
					int cnt = MasterDeviceCache.getInstance().getMasters().size();
					// Posting through dotsHandler runs AllSearchHandler on that handler's looper
					// thread rather than on this worker.
					this.fragment.dotsHandler.post(
							new AllSearchHandler(
									this.fragment, 
									cnt,
									true 
									)
							);

					// The flag is cleared before the break, so a later cancel has no effect.
					keepRunning = false;
					
					break;
				} else {
					// get current devices.
					int cnt = MasterDeviceCache.getInstance().getMasters().size();
					this.fragment.dotsHandler.post(
							new AllSearchHandler(this.fragment, cnt,false)
							);
				}
	        }
	        else
	        {
	        	// While disconnected the start time keeps moving, so the timeout counts only
	        	// connected time and no result is posted.
	        	startTime = System.currentTimeMillis();
				
	        }
	        
		} while (keepRunning);
	}

	RecommendationHandler(
			DeviceSearchFragment fra
			) {
		
		this.fragment = fra;
	}

	/**
	 * The loop sees the flag only after its current sleep and check, so up to one more result may
	 * be posted.
	 */
	public void cancel() {
		keepRunning = false;
	}
	
	public boolean checkFinish() {
		// getAndAdd returns the value before the increment: the first two calls see 0 and 1 and
		// return false, and the third sees 2 and returns true.
		int cnt = this.finishCounter.getAndAdd(1);
		if( cnt >= 2) {
			return true;
		}else {
			return false;
		}
	}
	
	
	public boolean checkStop()
	{
		// The same pattern with a limit of 5 becomes true on the sixth call.
		int cnt = this.stopCounter.getAndAdd(1);
		if( cnt >= 5) {
			return true;
		}else {
			return false;
		}
	}
}
