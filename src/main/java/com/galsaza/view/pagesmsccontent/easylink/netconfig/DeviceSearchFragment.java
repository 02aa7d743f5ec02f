/*
 * Screen that waits for devices to appear while the phone is on Wi-Fi, and offers the add button
 * or a Wi-Fi settings shortcut. On each resume a RecommendationHandler thread starts polling, and
 * it posts AllSearchHandler runnables through dotsHandler. That handler also runs a repeating
 * animation of dots after the hint text. FeaturedSearchHandler receives connect and disconnect
 * broadcasts and switches the buttons through setButtonsVisible. The fields left package-private
 * are the state those helper classes read and change.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

public final class DeviceSearchFragment extends LinkStepFragment {
	private View rootView = null;
	TextView hintView = null;
	private TextView statusView = null;
	private Button addButton = null;
	TextView resultsView;
	
	/**
	 * Null while paused; a new instance per resume gives the finish and stop counters a fresh
	 * start.
	 */
	RecommendationHandler searchThread;
	String hintText = null;
	private ImageView iconView = null;
	/**
	 * Created with the fragment, so it runs on the thread that constructed the fragment; the
	 * search thread posts UI work through it.
	 */
	Handler dotsHandler = new SearchDotsHandler(this);
 	private boolean receiverRegistered = false; 
	Button wifiSettingButton; 
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it outlives individual view
	 * creations.
	 */
	BroadcastReceiver wifiReceiver = new FeaturedSearchHandler(this); 
	private Typeface fontBook;
	private Typeface fontBold;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		fontBook = Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/Gotham-Book.ttf"
				);
		fontBold = Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/Gotham-Bold.ttf"
				);
		if(! receiverRegistered)
		{
			IntentFilter filter = new IntentFilter();
			// These action strings must match the ones compared in FeaturedSearchHandler character
			// for character, or broadcasts will not reach the right branch.
			filter.addAction("wifi  connected");
		    filter.addAction("wifi disconnected");
		    getActivity().registerReceiver(wifiReceiver, filter);
		    receiverRegistered = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across view recreation; it is detached from any old parent
		// first because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_add_doss, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		hintView = (TextView) rootView.findViewById(
				R.id.txt_search_hint
				);
		 
		statusView = (TextView) rootView.findViewById(
				R.id.txt_hint_dev_status
				);
		statusView.setVisibility(View.VISIBLE);
		
		addButton = (Button) rootView.findViewById(
				R.id.btn_dev_add
				);
		resultsView = (TextView) rootView.findViewById(
				R.id.txt_search_results
				);
		
		wifiSettingButton = (Button) rootView.findViewById(
				R.id.btn_dev_wifi_setting
				);
		// The plain hint is captured before the dot animation starts appending to it, so each
		// frame rebuilds from the clean text.
		hintText = hintView.getText().toString();
		// Message 0 starts the self-rescheduling dot cycle in SearchDotsHandler.
		dotsHandler.sendEmptyMessage(0);
				
		setupNavigation(rootView);
		
		addButton.setOnClickListener(
				new ArtistSearchHandler(this)
				);
		
		wifiSettingButton.setOnClickListener(
				new TrackSearchHandler(this)
				);
		
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause nulls the thread, so a resume after a pause starts a new search with reset
		// counters.
		if(searchThread == null)
		{
			searchThread = new RecommendationHandler(this);
			searchThread.start(); 
		}
		ConnectivityManager manager = (ConnectivityManager)WAApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
        boolean state_disconnected = wifiInfo.getState()==NetworkInfo.State.DISCONNECTED;
        	
        
		// Both branches hide the add button and status text; a disconnected state also shows the
		// settings button, which must come after setButtonsVisible because that call hides it.
		if(state_disconnected)
        {
        	setButtonsVisible(
        			false
        			);
    		wifiSettingButton.setVisibility(View.VISIBLE);
        }
		else {
			setButtonsVisible(
					false
					);
		}
	}
	


	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// The flag is set only after a successful register, which avoids unregistering a receiver
		// that was never added.
		if(receiverRegistered)
		{
			getActivity().unregisterReceiver(wifiReceiver);
		}

	}
	

	/**
	 * Returns early until onCreateView has bound the views, because the broadcast receiver can
	 * call it before that.
	 */
	void setButtonsVisible(boolean visiable) {
		if (addButton == null || statusView == null || wifiSettingButton == null)
			return;

		if (visiable) {
			addButton.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.INVISIBLE);
			statusView.setVisibility(View.INVISIBLE);
		}
		
		// Hidden in both branches; callers that want the settings button show it after this call.
		wifiSettingButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Removing all pending messages stops the dot loop, which otherwise reschedules itself
		// every half second.
		if( dotsHandler != null ) {
			dotsHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if(searchThread !=null)
		{
			
			// cancel only clears the loop flag, so the thread can still post one more result after
			// its current sleep.
			searchThread.cancel();
			searchThread = null;
		}
	}
	
	
}
