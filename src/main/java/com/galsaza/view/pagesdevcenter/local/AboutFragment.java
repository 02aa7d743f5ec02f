/*
 * Shows a version page inside a fragment. On each onCreateView it inflates the layout once, fills
 * in the title and version text, and shows or hides an update note and an upgrade button based on
 * AppConfig flags. Touches on the page are swallowed by AboutTouchListener. The back control pops
 * the fragment through PopBackClickListener, and the upgrade button hands off to
 * UpgradeClickListener.
 */
package com.galsaza.view.pagesdevcenter.local;

import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import config.AppConfig;

public final class AboutFragment extends Fragment {
	/**
	 * Inflated only on the first onCreateView and kept afterwards, so a recreated fragment view
	 * returns the same view tree.
	 */
	private View view;

	private TextView titleText;

	private Button upgradeButton;

	private Resources resources = null;

	private TextView versionText;

	private TextView noteText;

	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.frag_logo, null);
		} else {
			// A cached view can still be attached to its previous container, and a View may have
			// only one parent, so it is removed before being returned again.
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}

		resources = WAApplication.instance.getResources();

		titleText = (TextView) view.findViewById(R.id.vtitle);

		versionText = (TextView) view.findViewById(R.id.app_version);
		noteText = (TextView) view.findViewById(R.id.app_version_note);
		upgradeButton = (Button) view.findViewById(R.id.btn_upgrade);

		// Set version info.
		String versionName = WAApplication.instance.getVersionName();
		versionText.setText(versionName);
		versionText.setGravity(Gravity.CENTER_HORIZONTAL);

		titleText.setText(WAApplication.instance
		        .getString(R.string.list_setting_version));

		// Set version info.
		upgradeButton.setText(WAApplication.instance.getString(R.string.txt_upgrade));
		// There are three cases. Without version info, both the note and the button are hidden.
		// With a newer version, the note shows AppConfig.latestVersion after the update text and
		// the button appears. Otherwise the note says the app is current and the button stays
		// hidden. INVISIBLE keeps the space these views take in the layout.
		if (!AppConfig.hasVersionInfo) {
			noteText.setVisibility(View.INVISIBLE);
			upgradeButton.setVisibility(View.INVISIBLE);
		} else {
			noteText.setVisibility(View.VISIBLE);
			if (AppConfig.hasNewVersion) {
				noteText.setText("可更新至最新版本" + AppConfig.latestVersion);
				upgradeButton.setVisibility(View.VISIBLE);
			} else {
				noteText.setText("当前已是最新版本");
				upgradeButton.setVisibility(View.INVISIBLE);
			}
		}

		// Returning true from this listener marks each touch on the page as handled, so it is not
		// passed on to views behind it.
		view.setOnTouchListener(new AboutTouchListener(this));

		view.findViewById(R.id.vback).setOnClickListener(
		        new PopBackClickListener(this));

		upgradeButton.setOnClickListener(new UpgradeClickListener(this));

		return view;
	}
}
