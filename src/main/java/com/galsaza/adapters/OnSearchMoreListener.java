package com.galsaza.adapters;

/**
 * Search More Listener
 */
public  interface OnSearchMoreListener {
    /**
     * Receives a tap on a row's more button.
     */
    public void onMoreClick();
}
