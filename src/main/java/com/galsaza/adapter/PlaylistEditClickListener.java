/*
 * Handles clicks on a playlist row's edit icon: it forwards the position captured at bind time and
 * the adapter's current items to PlaylistEditCallback.onItemEdit, and skips the call while no
 * callback is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlaylistEditClickListener implements View.OnClickListener
{
    final PlaylistEditAdapter adapter;
    final int position;
    
    PlaylistEditClickListener(PlaylistEditAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemEdit(position, adapter.items);
        }
    }
}
