/*
 * Caches one radio search row's views; rootView carries the row's click listener.
 */
package com.galsaza.adapters2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

// View Holder
final class RadioSearchViewHolder
{
  TextView titleView;
  TextView artistView;
  TextView durationView;
  Button moreButton;
  ImageView cover;
  View rootView;
}
