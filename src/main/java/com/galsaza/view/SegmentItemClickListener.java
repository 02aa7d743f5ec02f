/*
 * Passes the tapped cell's position to SegmentControlView.performClickTabItem; the view and id
 * arguments are not used.
 */
package com.galsaza.view;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a segment selects that tab. */
final class SegmentItemClickListener implements AdapterView.OnItemClickListener {
    final SegmentControlView owner;

    SegmentItemClickListener(SegmentControlView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.performClickTabItem(position);
    }
}
