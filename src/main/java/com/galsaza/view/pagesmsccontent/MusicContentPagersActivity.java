/*
 * Main activity that pages between a left menu, a bottom player and a device chooser. onCreate
 * starts a StartupThread, attaches to ActivityHelper and observes PlayerEventNotifier until
 * onDestroy. A slide-to-device-list event shows page 2 and collapses the player panel. The back
 * key pops fragments first, then goes to page 2, and exits only on a second press within two
 * seconds.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareDownloadService;
import com.galsaza.view.pagesmsccontent.floatingwindow.FloatingWindowService;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MusicContentPagersActivity extends DeviceLoserFragmentActivity
		implements Observer {
	public static Handler sharedHandler = new SharedHandler();
	long lastBackPressTime = 0L;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置主界面主内容区的背景颜色等属性
		viewPager.setBackgroundResource(R.color.content_bg);
		new StartupThread(this).start();
		ActivityHelper.getInstance();
		ActivityHelper.attach(this);
		
		PlayerEventNotifier.getInstance().addObserver(this);
		
		Intent localIntent = getIntent();
		 
		// When launched with the FROM_GBMAIN_MUSIC extra, its text is shown as a message, a wait
		// indicator appears and DelayedLaunchRunnable runs after one second. Otherwise
		// FirmwareDownloadService is started, so the two never both happen in one creation.
		if ((localIntent != null) && (localIntent.hasExtra("FROM_GBMAIN_MUSIC"))) {
			WAApplication.instance.showMessage(this,
					localIntent.getStringExtra("FROM_GBMAIN_MUSIC"));
			WAApplication.instance.showProgress(this, true,
					this.getString(R.string.pleasewait));
			this.handler.postDelayed(new DelayedLaunchRunnable(this), 1000L);
		} else {
			Intent firmwareUpdate = new Intent(this,
					FirmwareDownloadService.class);
			
			startService(firmwareUpdate);
		}
 
	}

	@Override
	protected final void onPlaybackRefresh() {
		super.onPlaybackRefresh();
		showPage(2);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		 if(data instanceof PlayerEvent) {
			 PlayerEvent playerEvent = (PlayerEvent) data;
			 if(playerEvent.getType() == PlayerEventType.TYPE_SLIDE_TO_DEVICELIST) {
				 showPage(2);
				 BottomPlayerFragment.setPanelExpanded(this,false);
			 }
		 }
	}
	
	@Override
	protected final int initTabs(List<RUDY_IndicatorFragmentActivity.TabInfo> paramList) {
		// Tab indices 0 to 2 hold the left menu, bottom player and device chooser fragments.
		paramList.add(new RUDY_IndicatorFragmentActivity.TabInfo(0,"left_page", LeftMenuFragment.class));
		paramList.add(new RUDY_IndicatorFragmentActivity.TabInfo(1,"middle_page", BottomPlayerFragment.class));
		paramList.add(new RUDY_IndicatorFragmentActivity.TabInfo(2,"right_page", DeviceChooserFragment.class));
		//返回2，是以0开始计算
		return 2;
	}

	/**
	 * synchronized so that two calls on this activity do not interleave their pops. A missing
	 * FragmentManager makes the method do nothing.
	 */
	public final synchronized void clearBackStack() {
		FragmentManager localFragmentManager = getSupportFragmentManager();
		if (localFragmentManager == null)
			return;
		// Pops synchronously until the back stack is empty; an exception is logged and ends the
		// loop.
		do {
			try {
				localFragmentManager.popBackStackImmediate();
			} catch (Exception localException) {
				localException.printStackTrace();
				break;
			}
		} while ((localFragmentManager != null)
				&& (localFragmentManager.getBackStackEntryCount() > 0));
		while ((localFragmentManager != null)
				&& (localFragmentManager.getBackStackEntryCount() > 0)) try {
			localFragmentManager.popBackStack();
		} catch (Exception e) {
			e.printStackTrace();
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		PlayerEventNotifier.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys go to the popup first. Only an unhandled key 4, Android's back key, reaches
		// the back logic, and other keys return false.
		boolean handled = handleVolumeKey(keyCode);
		
		if (!handled) {
			if (keyCode == 4) {
				boolean isPanelCollapsed = BottomPlayerFragment.isPanelCollapsed;
				
				// Popping a fragment or switching to page 2 leaves handled false.
				if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
					getSupportFragmentManager().popBackStack();
				} else if (currentTab != 2) {
					showPage(2);
				} else {
					long curTime = System.currentTimeMillis();

					// A press at 10000 ms shows the hint. A press at 11500 ms is within 2000 ms,
					// so it exits and resets the stored time to 0, while a press at 13000 ms would
					// only show the hint again.
					if (curTime - lastBackPressTime <= 2000L) {
						lastBackPressTime = 0L;
						
						WAApplication.instance.releaseResources();
						WAApplication.exitApp();
						
						handled = true;
					} else {
						lastBackPressTime = curTime;
						WAApplication.instance
								.showMessage(
										this,
										getString(R.string.app_exit_twice_clicked));
						handled = true;
					}
				}
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		FloatingWindowService.setVisible(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (viewPager != null) {
			// The floating window is hidden while the pager shows item 2 and shown on any other
			// item; onPause and onStop always hide it.
			if (viewPager.getCurrentItem() != 2) {
				FloatingWindowService.setVisible(true);
			} else {
				FloatingWindowService.setVisible(false);
			}
		}
	}

	@Override
	protected void onStop() {
		FloatingWindowService.setVisible(false);
		super.onStop();
	}
}
