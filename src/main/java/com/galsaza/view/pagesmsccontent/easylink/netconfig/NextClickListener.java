/*
 * Click listener that forwards the next button to the fragment's onNextClicked, so each step's
 * override handles it.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.view.View;

final class NextClickListener
  implements View.OnClickListener
{
  NextClickListener(LinkStepFragment paramLinkStepFragment)
  {
    this.fragment = paramLinkStepFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onNextClicked();
  }
  
  final LinkStepFragment fragment;
}
