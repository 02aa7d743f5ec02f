/*
 * Holds the title, artist and cover views of one AboutDeviceAdapter row, along with the adapter
 * that owns it.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {

  final AboutDeviceAdapter owner;

  public TextView titleView;

  public TextView artistView;

  public ImageView coverView;

  ItemHolder(final AboutDeviceAdapter outer) {
    super();
    this.owner = outer;
  }

}
