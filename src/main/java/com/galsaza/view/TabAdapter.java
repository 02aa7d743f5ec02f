/*
 * Serves the prebuilt views in owner.tabViewList instead of inflating new ones. The grid therefore
 * shows exactly those views in list order, and the count follows the list's current size.
 */
package com.galsaza.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The tab views of a SegmentControlView, one grid cell each. */
final class TabAdapter extends BaseAdapter {
    final SegmentControlView owner;

    TabAdapter(SegmentControlView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.tabViewList.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.tabViewList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored because each position must show its own view; a recycled one
        // would belong to another tab.
        return owner.tabViewList.get(position);
    }
}
