/*
 * Holds the row views for MediaDetailAdapter: container rows fill only nameView, and item rows
 * fill all three.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailViewHolder {

  final MediaDetailAdapter adapter;

  ImageView imageView;

  TextView nameView;

  TextView singerView;

  DetailViewHolder(final MediaDetailAdapter detailAdapter) {
    this.adapter = detailAdapter;
  }

}
