/*
 * Receives delete and edit clicks from PlaylistEditAdapter rows, along with the row position and
 * the adapter's live item list.
 */
package com.galsaza.adapter;

import java.util.List;

import com.galsaza.model.QueueItem;

public interface PlaylistEditCallback
{
    public void onItemDelete(int position, List<QueueItem> items);
    
    public void onItemEdit(int position, List<QueueItem> items);
}
