/*
 * Background thread that wakes every 20 seconds and runs BottomPlayerFragment.trimMemoryIfNeeded
 * whenever the master device cache holds at least one master.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;

import com.galsaza.upnp.MasterDeviceCache;

final class MemoryMonitorThread
  extends Thread
{
  final BottomPlayerFragment owner;
  
  MemoryMonitorThread(BottomPlayerFragment paramBottomPlayerFragment)
  {
    this.owner = paramBottomPlayerFragment;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public final void run()
  {
    for (;;)
    {
      try
      {
        Thread.sleep(20000L);
      }
      catch (InterruptedException localInterruptedException)
      {
        // An interrupt is only printed and the loop goes on, so the thread never exits.
        localInterruptedException.printStackTrace();
      }
      if (MasterDeviceCache.getInstance() != null)
      {
        MasterDeviceCache.getInstance().getMasters();
        if (MasterDeviceCache.getInstance().getMasters().size() > 0) {
          BottomPlayerFragment.trimMemoryIfNeeded();
        }
      }
    }
  }
}
