package com.galsaza.adapters2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one StationListAdapter row's icon, title, description and preset button views.
 */
public final class StationListViewHolder
{
  public TextView titleView = null;
  public TextView descriptionView = null;
  public Button presetButton = null;
  public ImageView iconView = null;
}
