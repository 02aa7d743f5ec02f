/*
 * Receives a position and the adapter's result list; SearchMoreClickListener2 is what calls it.
 */
package com.galsaza.adapter;

import java.util.List;

import com.galsaza.model.AlbumInfo;

public interface SearchItemCallback
{
    public void onItemClick(int position, List<AlbumInfo> items);
}
