/*
 * Receives the station whose preset button was tapped.
 */
package com.galsaza.adapters2;

import com.galsaza.media.MediaBase;

public abstract interface StationItemCallback
{
  public abstract void onItemClick(MediaBase paramMediaBase);
}
