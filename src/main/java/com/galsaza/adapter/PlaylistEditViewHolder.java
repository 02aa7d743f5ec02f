/*
 * Keeps a playlist row's delete icon, title, song-count and edit-icon views so PlaylistEditAdapter
 * can rebind a recycled row without new lookups; it also stores its adapter.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistEditViewHolder
{
    final PlaylistEditAdapter adapter;
    PlaylistEditViewHolder(PlaylistEditAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public ImageView deleteIcon;
    public TextView title;
    public TextView songCount;
    public ImageView editIcon;
}
