/*
 * Keeps a preset row's root view, icon, index label and name label so PresetAdapter2 can rebind
 * recycled rows; the root is kept to attach the click listener.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PresetViewHolder2
{
    final PresetAdapter2 adapter;
    View itemView;
    ImageView icon;
    TextView indexView;
    TextView nameView;
    
    PresetViewHolder2(PresetAdapter2 adapter)
    {
        this.adapter = adapter;
    }
}
