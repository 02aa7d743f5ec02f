/*
 * SearchResultAdapter2 attaches this to a row's more button; on click it hands the row position
 * and the adapter's current results to itemClickListener.onItemClick, and does nothing while that
 * listener is null.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchMoreClickListener2 implements View.OnClickListener 
{
    final SearchResultAdapter2 adapter;
    final int position;

    SearchMoreClickListener2(SearchResultAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(position, adapter.getItems());
        }
    }
}
