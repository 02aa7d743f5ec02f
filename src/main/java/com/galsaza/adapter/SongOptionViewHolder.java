/*
 * Holds an option row's icon and title for SongOptionAdapter to reuse on recycled rows.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SongOptionViewHolder
{
    ImageView icon;
    TextView title;
}
