/*
 * Pullable scroll view for the content fragment that keeps PullableScrollView's pull-down but
 * always answers false to canPullUp.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;

import com.pullableview.PullableScrollView;

/** ScrollView 上拉取消 **/
class NoPullUpScroll extends PullableScrollView {
   final IHeartRadioContentFragment parent;

   NoPullUpScroll(IHeartRadioContentFragment parent, Context context) {
       super(context);
       this.parent=parent;
   }

   /**
    * A constant false, so pull-up stays disabled even at the bottom of the content.
    */
   @Override
   public boolean canPullUp() {
       return false;
   }
}
