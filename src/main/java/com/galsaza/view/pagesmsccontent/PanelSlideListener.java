/*
 * Keeps BottomPlayerFragment's static panel flags in step with the sliding panel and reacts when
 * the panel opens or closes.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.views.view.slideuplayout.SimplePanelSlideListener;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceManager;

final class PanelSlideListener
  extends SimplePanelSlideListener
{
  final BottomPlayerFragment owner;
  
  PanelSlideListener(BottomPlayerFragment paramBottomPlayerFragment)
  {
    this.owner = paramBottomPlayerFragment;
  }
  
  @Override
  public final void onPanelCollapsed(View paramView)
  {
    super.onPanelCollapsed(paramView);
    BottomPlayerFragment.isPanelCollapsed = true;
    BottomPlayerFragment.panelBusy = false;
    // On collapse, the volume bar is told to hide and SourceManager is notified; the play
    // control's visible hint is not cleared here.
    WAApplication.instance.sendBroadcast(new Intent("play controller volume bar hide"));
    SourceManager.getInstance().notifyFragmentHide();
  }
  
  @Override
  public final void onPanelExpanded(View paramView)
  {
    super.onPanelExpanded(paramView);
    BottomPlayerFragment.isPanelCollapsed = false;
    BottomPlayerFragment.panelBusy = false;
    // On expand, the play control fragment is marked as visible to the user.
    BottomPlayerFragment.updateFragmentVisibility(this.owner.getActivity(), true);
  }
}
