/*
 * Callback that receives the position of a clicked song-search row.
 */
package com.galsaza.adapters2;

public abstract interface ItemClickCallback {
  public abstract void onItemClick(int paramInt);
}
