/*
 * Click listener for the add-device button that moves the host activity to the password-entry step
 * through its back-stack variant.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.view.View;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

final class ArtistSearchHandler implements View.OnClickListener {
	final DeviceSearchFragment fragment;
	
	ArtistSearchHandler(
			DeviceSearchFragment f
			) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		// The cast needs the fragment to be hosted by LinkDeviceAddActivity; any other host throws
		// ClassCastException.
		LinkDeviceAddActivity addAct = (LinkDeviceAddActivity) fragment.getActivity();
		addAct.showStepWithBackStack(LinkStep.LINK_INPUT_PWD);
	}


}
