package com.galsaza.adapters;

/**
 * on search item  Listener
 */
public  interface OnSearchItemListener {
    /**
     * Receives the position of the tapped row.
     */
    public void onItemClick(int number);
}
