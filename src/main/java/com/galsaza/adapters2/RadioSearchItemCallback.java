/*
 * Receives a clicked search row's position together with the adapter's full item list.
 */
package com.galsaza.adapters2;

import com.galsaza.media.detail.MediaDetailBase;

import java.util.List;

public abstract interface RadioSearchItemCallback
{
  public abstract void onItemClick(int paramInt, List<MediaDetailBase> paramList);
}
