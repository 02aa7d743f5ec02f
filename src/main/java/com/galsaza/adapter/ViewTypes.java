/*
 * Fixed row-kind numbers starting at 1. types() builds a fresh array on each call, so callers may
 * change it freely.
 */
package com.galsaza.adapter;

/** Row kinds of MediaDetailAdapter: a folder (container) or a track (item); getItemViewType is the kind minus 1. */
public final class ViewTypes {
    public static final int CONTAINER = 1;
    public static final int ITEM = 2;

    private ViewTypes() {
    }

    /** Every kind, in view type order. */
    public static int[] types() {
        return new int[] {CONTAINER, ITEM};
    }
}
