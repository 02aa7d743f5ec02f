/*
 * Callback fired when a song row's more button is tapped.
 */
package com.galsaza.adapters2;

public abstract interface MoreCallback {
  public abstract void onMore();
}
