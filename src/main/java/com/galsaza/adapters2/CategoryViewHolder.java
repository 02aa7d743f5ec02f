/*
 * Caches a category row's two text views for reuse.
 */
package com.galsaza.adapters2;

import android.widget.TextView;

public final class CategoryViewHolder
{
  public TextView titleView = null;
  public TextView groupTitleView = null;
}
