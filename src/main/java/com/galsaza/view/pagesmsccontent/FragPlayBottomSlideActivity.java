/*
 * Abstract sliding-menu activity whose onCreate fetches the SlidingMenu and configures it. It sets
 * the behind offset from menu_margin, sets the secondary offset, fade and shadow to zero, and uses
 * content_bg as the background. It also holds a handler, a pending flag, a PlayerStateReceiver and
 * a BottomSlideCallback progress listener, each bound to this activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;

import com.menucontroller.slidemenu.library.SlidingMenu;
import com.menucontroller.slidemenu.library.app.SlidingFragmentActivity;
import com.views.view.ProgressListener;
import com.galsaza.AiDu.R;

public abstract class FragPlayBottomSlideActivity extends
		SlidingFragmentActivity {
	protected SlidingMenu slidingMenu;
	boolean pending = false;
	Handler handler = new Handler();

	BroadcastReceiver receiver = new PlayerStateReceiver(this);

	final ProgressListener progressListener = new BottomSlideCallback(this);

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		this.slidingMenu = getSlidingMenu();
		this.slidingMenu.setBehindOffsetRes(R.dimen.menu_margin);
		this.slidingMenu.setTouchModeAbove(1);
		this.slidingMenu.setMode(2);
		this.slidingMenu.setSecondaryMenuOffset(0);
		this.slidingMenu.setTouchModeBehind(0);
		this.slidingMenu.setFadeDegree(0.0F);
		this.slidingMenu.setShadowWidth(0);
		this.slidingMenu.setBackgroundColor(getResources().getColor(
				R.color.content_bg));
	}
}
