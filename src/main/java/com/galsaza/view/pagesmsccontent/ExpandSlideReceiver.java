/*
 * Receiver, registered in BottomPlayerFragment.onCreate for the expand slide action, that opens
 * the shared sliding panel.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExpandSlideReceiver
  extends BroadcastReceiver
{
  final BottomPlayerFragment owner;
  
  ExpandSlideReceiver(BottomPlayerFragment paramBottomPlayerFragment)
  {
    this.owner = paramBottomPlayerFragment;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Ignored when the panel is already open or initViews has not yet built the layout.
    if ((paramIntent.getAction().equals("expand slide")) && (BottomPlayerFragment.isPanelCollapsed) && (BottomPlayerFragment.slidingLayout != null)) {
      BottomPlayerFragment.slidingLayout.expandPanel();
    }
  }
}
