/*
 * Player click listener whose footer action expands the shared sliding panel; it does nothing
 * until initViews has set the panel.
 */
package com.galsaza.view.pagesmsccontent;

final class PanelExpandClickListener
  extends PlayerClickListener
{
  final BottomPlayerFragment owner;
  
  PanelExpandClickListener(BottomPlayerFragment paramBottomPlayerFragment)
  {
    super(paramBottomPlayerFragment);
    this.owner = paramBottomPlayerFragment;
  }
  
  @Override
  public final void onPanelExpand()
  {
    if (BottomPlayerFragment.slidingLayout != null) {
      BottomPlayerFragment.slidingLayout.expandPanel();
    }
  }
}
