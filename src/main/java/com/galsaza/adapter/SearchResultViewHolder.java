/*
 * Holds a search row's root, cover, name, artist, duration and more-button views so
 * SearchResultAdapter2 can rebind without new lookups.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultViewHolder
{
    View itemView;
    ImageView cover;
    TextView nameView;
    TextView artistView;
    TextView durationView;
    Button moreButton;
}
