/*
 * Takes a position-only callback, which SearchItemClickListener2 invokes when a result row is
 * clicked.
 */
package com.galsaza.adapter;

public interface SearchMoreCallback
{
    public void onMoreClick(int position);
}
