/*
 * Click listener that forwards the previous button to the fragment's onPrevClicked, so each step's
 * override handles it.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.view.View;

final class PrevClickListener
  implements View.OnClickListener
{
  PrevClickListener(LinkStepFragment paramLinkStepFragment)
  {
    this.fragment = paramLinkStepFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onPrevClicked();
  }
  
  final LinkStepFragment fragment;
}
