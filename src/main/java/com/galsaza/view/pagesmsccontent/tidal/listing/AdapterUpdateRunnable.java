/*
 * Hands a tab's item list to the list adapter and asks it to redraw, run later from a handler post
 * so the swap happens outside the load callback.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import java.util.List;

final class AdapterUpdateRunnable implements Runnable {
    final TidalListFragment owner;
    final List itemList;

    AdapterUpdateRunnable(TidalListFragment owner, List itemList){
        this.owner = owner;
        this.itemList = itemList;
    }


    @Override
    public void run() {
        owner.listAdapter.setData(itemList);
        owner.listAdapter.notifyDataSetChanged();
    }
}
