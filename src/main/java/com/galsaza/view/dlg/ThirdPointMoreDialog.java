/*
 * Small menu dialog anchored at the top right, with music and preset management rows whose clicks
 * go through two handler classes to the listener set by setListener; while that listener is null,
 * clicks have no effect. The preset row and its divider can be hidden at construction.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

public final class ThirdPointMoreDialog extends Dialog {

	private LinearLayout musicLayout;
	private LinearLayout presetLayout;
	private Context context;
	ThirdPointMoreListener listener;
	private TextView musicMgtView = null;
	private TextView presetMgtView = null;
	private View divider;
	private boolean hidePreset = false;
	private Resources resources = null;

	public ThirdPointMoreDialog(Context context, int left, int top, boolean hidePreset) {
		super(context);
		this.context = context;

		// Set from top right corner
		LayoutParams lp = getWindow().getAttributes();
		// With RIGHT gravity, lp.x counts from the right edge, so the left argument is an offset
		// from the right side of the screen.
		lp.gravity = Gravity.TOP | Gravity.RIGHT;
		lp.x = left;
		lp.y = top;
		this.hidePreset = hidePreset;
		// Must come before setContentView, because Android requires window features to be
		// requested first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 让标题消失
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Taps outside the menu and the back key both close it.
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		resources = WAApplication.instance.getResources();

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View v = inflater.inflate(R.layout.dlg_thridpoint_more, null);
		musicMgtView = (TextView) v.findViewById(R.id.vtxt_music_mgt);
		presetMgtView = (TextView) v.findViewById(R.id.vtxt_prset_mgt);
		musicLayout = (LinearLayout) v.findViewById(R.id.vmusiclayout);
		presetLayout = (LinearLayout) v.findViewById(R.id.vpresetlayout);
		divider = v.findViewById(R.id.vitem_line);
		musicLayout.setOnClickListener(new MusicMgtClickListener(this));
		presetLayout.setOnClickListener(new PresetMgtClickListener(this));

		// GONE removes both the row and its divider together with their space.
		if (hidePreset == true) {
			presetLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			presetLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
		this.setContentView(v);
		// The colors are read from the application's resources rather than from the dialog's
		// context.
		musicMgtView.setTextColor(resources.getColor(R.color.black));
		presetMgtView.setTextColor(resources.getColor(R.color.black));
	}

	public final void setListener(ThirdPointMoreListener listener) {
		this.listener = listener;
	}
}
