/*
 * View holder stored in each SearchMainAdapter row's tag, so recycled rows reuse their looked-up
 * child views.
 */
package com.galsaza.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchMainHolder {
    View itemView;
    ImageView coverView;
    TextView titleView;
    TextView artistView;
    TextView durationView;
    Button moreButton;
}
