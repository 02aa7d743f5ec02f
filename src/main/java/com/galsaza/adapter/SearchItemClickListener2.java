/*
 * SearchResultAdapter2 attaches this to a whole result row; on click it passes the row position to
 * the adapter's moreClickListener through onMoreClick, and skips the call while that listener is
 * null.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchItemClickListener2 implements View.OnClickListener 
{
    final SearchResultAdapter2 adapter;
    final int position;

    SearchItemClickListener2(SearchResultAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.moreClickListener != null)
        {
            adapter.moreClickListener.onMoreClick(position);
        }
    }
}
