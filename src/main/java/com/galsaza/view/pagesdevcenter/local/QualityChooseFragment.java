/*
 * Lets the user pick one of three playback qualities (SD, HD, FD) on a fragment page. onCreateView
 * inflates the layout once, maps the value stored in QualityPrefs to a local QUALITY_* code and
 * draws the check icons. The three button listeners only change selectedQuality and redraw the
 * icons. The finish button goes to QualityFinishClickListener, and saveQuality maps the local code
 * back, assigns that value to a static field in another package and stores it in QualityPrefs.
 */
package com.galsaza.view.pagesdevcenter.local;

import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.quality.QualityPrefs;
import org.teleal.cling.support.playlist.info.a_2;

public final class QualityChooseFragment extends Fragment {
	/**
	 * Inflated once and reused; the widget fields below are looked up again on each onCreateView.
	 */
	View view = null;
	Button backButton;
	TextView titleView;
	Button moreButton;
	Button sdButton;
	Button hdButton;
	Button fdButton;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.frag_ls_qualitychoose, null);
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			// A reused view can still sit in the container it was last added to, so it is detached
			// before being returned and added again.
			if (parent != null) {
				parent.removeView(view);
			}
		}

		resources = WAApplication.instance.getResources();

		backButton = (Button) view.findViewById(R.id.vback);
		moreButton = (Button) view.findViewById(R.id.vmore);
		sdButton=(Button)view.findViewById(R.id.vquality_sd);
		hdButton=(Button)view.findViewById(R.id.vquality_hd);
		fdButton=(Button)view.findViewById(R.id.vquality_fd);
		titleView=(TextView)view.findViewById(R.id.vtitle);
		titleView.setText(R.string.title_quality_setting);
		moreButton.setText(R.string.finish);
		// The finish button is styled in code: opaque white text (ARGB 0xFFFFFFFF), 10 px padding
		// on the left and right, and no background.
		moreButton.setTextColor(0xFFFFFFFF);
		moreButton.setPadding(10, 0, 10, 0);
		moreButton.setBackgroundDrawable(null);
		moreButton.setVisibility(View.VISIBLE);

		int selectedQuality = QualityPrefs.getQuality(
			WAApplication.instance);

		// A stored value that matches none of the three constants leaves selectedQuality unchanged
		// (0 on a new fragment), and updateQualityIcons then changes no icon.
		if (selectedQuality == a_2.d) {
			this.selectedQuality = QUALITY_SD;
		} else if (selectedQuality == a_2.c) {
			this.selectedQuality = QUALITY_HD;
		} else if (selectedQuality == a_2.b) {
			this.selectedQuality = QUALITY_FD;
		}

		updateQualityIcons();

		view.setOnTouchListener(new QualityTouchListener(this));

		backButton.setOnClickListener(new PopBackClickListener(this));
		fdButton.setOnClickListener(new FdClickListener(this));
		hdButton.setOnClickListener(new HdClickListener(this));
		sdButton.setOnClickListener(new SdClickListener(this));
		moreButton.setOnClickListener(new QualityFinishClickListener(this));

		return view;
	}

	/**
	 * These local codes are used by the buttons and are separate from the values QualityPrefs
	 * stores; the if-chains in onCreateView and saveQuality convert between the two.
	 */
	final int QUALITY_SD = 1;
	final int QUALITY_HD = 2;
	final int QUALITY_FD = 3;

	/**
	 * 0 means nothing is chosen yet; the Sd, Hd and Fd click listeners set it and saveQuality
	 * reads it.
	 */
	int selectedQuality = 0;

	private Resources resources = null;

	/**
	 * For codes 1 to 3, exactly one button gets icon_check and the other two get icon_check_false,
	 * each as a left compound drawable; for any other value no icon is touched.
	 */
	final void updateQualityIcons() {
		if (selectedQuality == QUALITY_SD) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);

		} else if (selectedQuality == QUALITY_HD) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);

		} else if (selectedQuality == QUALITY_FD) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check_false, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_check, 0, 0, 0);

		}
	}

	// applies the chosen quality and stores it in the preferences
	static void saveQuality(QualityChooseFragment fragment) {
		// Each branch writes the same value to the static field and to QualityPrefs, for example
		// a_2.c when selectedQuality is 2; when selectedQuality is 0, nothing is written.
		if (fragment.selectedQuality == fragment.QUALITY_SD) {
			org.teleal.cling.support.c.a.e.c.a = a_2.d;
			QualityPrefs.setQuality(WAApplication.instance, a_2.d);
		} else if (fragment.selectedQuality == fragment.QUALITY_HD) {
			org.teleal.cling.support.c.a.e.c.a = a_2.c;
			QualityPrefs.setQuality(WAApplication.instance, a_2.c);
		} else if (fragment.selectedQuality == fragment.QUALITY_FD) {
			org.teleal.cling.support.c.a.e.c.a = a_2.b;
			QualityPrefs.setQuality(WAApplication.instance, a_2.b);
		}
	}
}
