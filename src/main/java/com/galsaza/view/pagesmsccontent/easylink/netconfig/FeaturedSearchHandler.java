/*
 * Broadcast receiver that mirrors the Wi-Fi state onto the search screen. A connect action shows
 * the add button and status text. A disconnect action hides them and shows the Wi-Fi settings
 * button instead.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class FeaturedSearchHandler extends BroadcastReceiver {
	final DeviceSearchFragment fragment;
	
	FeaturedSearchHandler(
			DeviceSearchFragment f
			) {
		
		this.fragment = f;
	}
	
	@Override
	public void onReceive(
			Context context, 
			Intent intent
			) {
		
		String action = intent.getAction();
	    if (action.equals(
	    		"wifi  connected"
	    		)) {
	    	this.fragment.setButtonsVisible(
	    			true
	    			);
	    }else if (action.equals(
	    		"wifi disconnected"
	    		)) {
	    	
	    	// The settings button is shown after setButtonsVisible because that call hides it in
	    	// every case.
	    	this.fragment.setButtonsVisible(
	    			false
	    			);
    		// The receiver is registered in onCreate, before onCreateView binds this button, so it
    		// may still be null.
    		if (this.fragment.wifiSettingButton != null) {
    			this.fragment.wifiSettingButton.setVisibility(View.VISIBLE);
    		}	        	
	    }
	}

}
