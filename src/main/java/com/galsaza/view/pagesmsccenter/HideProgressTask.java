/*
 * A TimerTask that hides the application progress indicator for the play list activity. The Timer
 * runs it on its own background thread, not on the thread that scheduled it.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideProgressTask extends TimerTask
{
  final CurrPlayListActivity activity;

  HideProgressTask(CurrPlayListActivity paramCurrPlayListActivity)
  {
    this.activity = paramCurrPlayListActivity;
  }

  @Override
  public final void run()
  {
    WAApplication.instance.showProgress(this.activity, false, null);
  }
}
