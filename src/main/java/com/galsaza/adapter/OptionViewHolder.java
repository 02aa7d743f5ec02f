/*
 * Holds an option row's icon and title for MixedOptionAdapter to reuse on recycled rows.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder
{
    ImageView icon;
    TextView title;
}
