/*
 * Player footer at the bottom of the screen that hosts a sliding-up panel holding a play control
 * fragment and a play queue fragment. The view, the panel and the panel flags are static, so every
 * instance and helpers such as PanelSlideListener and ExpandSlideReceiver act on one shared panel.
 * onCreate registers the expand receiver and starts the memory monitor once; onActivityCreated and
 * onResume register the status receiver; onDestroy unregisters both receivers.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;

public class BottomPlayerFragment
  extends BasePlayerFragment
{
  public static View bottomView;
  public static RelativeLayout footerLayout;
  public static SlidingUpPanelLayout slidingLayout;
  /**
   * Saved in onSaveInstanceState and restored in onCreate. PanelSlideListener keeps it current as
   * the panel moves.
   */
  public static boolean isPanelCollapsed = true;
  public static boolean panelBusy = false;
  /** True while the user drags a progress bar; tick-time broadcasts wait meanwhile. */
  public static boolean isSeeking = false;
  /**
   * Static, so MemoryMonitorThread starts once per process even when the fragment is recreated.
   */
  public static boolean hasStartedMonitor = false;
  BroadcastReceiver expandReceiver = new ExpandSlideReceiver(this);
  
  // Requests a garbage collection when the private Dalvik heap exceeds 85 MB.
  static void trimMemoryIfNeeded()
  {
    ActivityManager localActivityManager = (ActivityManager)WAApplication.instance.getSystemService("activity");
    // dalvikPrivateDirty is in kilobytes and the integer division rounds down. For example, 88063
    // KB gives 85, so no collection runs; from 88064 KB (86 MB) upward, System.gc runs.
    if ((localActivityManager != null)
        && (localActivityManager.getProcessMemoryInfo(new int[] { android.os.Process.myPid() })[0].dalvikPrivateDirty / 1024 > 85)) {
      System.gc();
    }
  }
  
  public static void setFooterVisible(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (footerLayout != null) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden footer still takes up its space
        // in the layout.
        footerLayout.setVisibility(0);
      }
    }
    else if (footerLayout != null) {
      footerLayout.setVisibility(4);
    }
  }
  
  public static void updateFragmentVisibility(FragmentActivity paramFragmentActivity, boolean paramBoolean)
  {
    if (paramFragmentActivity != null)
    {
      // The play control fragment is found by the tag that initViews gives it. When it is absent,
      // no hint is set.
      Fragment localFragment = paramFragmentActivity.getSupportFragmentManager().findFragmentByTag("sliding up");
      if ((localFragment != null) && ((localFragment instanceof PlayControlFragment))) {
        ((PlayControlFragment)localFragment).setUserVisibleHint(paramBoolean);
      }
    }
  }
  
  public static void setPanelExpanded(FragmentActivity paramFragmentActivity, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Expand or collapse runs only when the panel is in the other state, but the play control's
      // visible hint is set to paramBoolean on every call.
      if ((isPanelCollapsed) && (slidingLayout != null)) {
        slidingLayout.expandPanel();
      }
    }
    else if ((!isPanelCollapsed) && (slidingLayout != null)) {
      slidingLayout.collapsePanel();
    }
    updateFragmentVisibility(paramFragmentActivity, paramBoolean);
  }
  
  public final void attachPlayerClick()
  {
    setClickHandler(new PanelExpandClickListener(this));
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    registerStatusReceiver();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (paramBundle != null) {
      isPanelCollapsed = paramBundle.getBoolean("isSlidingUpPanelCollapsed");
    }
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("expand slide");
    getActivity().registerReceiver(this.expandReceiver, localIntentFilter);
    if (!hasStartedMonitor)
    {
      hasStartedMonitor = true;
      new MemoryMonitorThread(this).start();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    if (bottomView == null) {
      // Inflated once with no parent. Later calls first detach the same view from its old parent,
      // because a view that already has a parent cannot be added to another.
      bottomView = paramLayoutInflater.inflate(R.layout.frag_bottom_play_pager_layout, null);
    } else if (bottomView.getParent() != null) {
      ((ViewGroup)bottomView.getParent()).removeView(bottomView);
    }
    bindSongViews(bottomView);
    initViews();
    setClickHandler(new PanelExpandClickListener(this));
    return bottomView;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // expandReceiver is registered in every onCreate, so it is unregistered without a check;
    // statusReceiver is unregistered only when the flag shows it was registered.
    getActivity().unregisterReceiver(this.expandReceiver);
    if (this.isReceiverRegistered)
    {
      getActivity().unregisterReceiver(this.statusReceiver);
      this.isReceiverRegistered = false;
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    registerStatusReceiver();
  }
  
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putBoolean("isSlidingUpPanelCollapsed", isPanelCollapsed);
  }
  
  @Override
  public void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    if (getActivity() != null)
    {
      Fragment localFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
      if (localFragment != null) {
        localFragment.setUserVisibleHint(paramBoolean);
      }
    }
  }
  
  @Override
  public final void initViews()
  {
    footerLayout = (RelativeLayout)bottomView.findViewById(R.id.vfooter);
    FragmentManager localFragmentManager = getActivity().getSupportFragmentManager();
    Fragment localPlayControl = localFragmentManager.findFragmentById(R.id.vplayctrl);
    Fragment localContent = localFragmentManager.findFragmentById(R.id.vfrag);
    // Child fragments are added only when their containers are empty, so recreating the view adds
    // no duplicates. commitAllowingStateLoss lets the commit run after the state has been saved.
    if (localPlayControl == null)
    {
      PlayControlFragment localPlayControlFragment = new PlayControlFragment();
      localFragmentManager.beginTransaction().replace(R.id.vplayctrl, localPlayControlFragment, "sliding up").commitAllowingStateLoss();
    }
    if (localContent == null)
    {
      PlayQueueFragment localPlayQueueFragment = new PlayQueueFragment();
      localFragmentManager.beginTransaction().replace(R.id.vfrag, localPlayQueueFragment).commitAllowingStateLoss();
    }
    slidingLayout = (SlidingUpPanelLayout)bottomView.findViewById(R.id.sliding_layout);
    // A panel height of 0 leaves nothing visible while the panel is collapsed, so it opens only
    // through expandPanel calls.
    slidingLayout.setPanelHeight(0);
    slidingLayout.setPanelSlideListener(new PanelSlideListener(this));
  }
}
