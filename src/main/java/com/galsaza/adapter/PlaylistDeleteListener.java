/*
 * Handles clicks on a playlist row's delete icon: it reports the position it was built with, plus
 * the adapter's current item list, to the adapter's PlaylistEditCallback, and does nothing while
 * no callback is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlaylistDeleteListener implements View.OnClickListener
{
    final PlaylistEditAdapter adapter;
    final int position;
    
    PlaylistDeleteListener(PlaylistEditAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemDelete(position, adapter.items);
        }
    }
}
