/*
 * Maps list positions to the visible rows of the fragment's drag list and acts on those rows. a
 * clicks the row's album view if the row has one. b opens page 1 of the host activity when the row
 * has no album view and the app has an active device.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.views.view.dslv.c;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class DragSortListener implements c {
    final DeviceChooserFragment fragment;

    DragSortListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void a(int i) {
        View findViewById;
        // The child index is the position minus the first visible position; a row that is off
        // screen gives null and is ignored.
        View childAt = this.fragment.dragListView.getChildAt(i - this.fragment.dragListView.getFirstVisiblePosition());
        if (childAt != null) {
            findViewById = childAt.findViewById(R.id.vsong_album);
            if (findViewById != null) {
                findViewById.performClick();
            }
        }
    }

    @Override
    public final void b(int i) {
        View childAt = this.fragment.dragListView.getChildAt(i - this.fragment.dragListView.getFirstVisiblePosition());
        // Assumes the host activity is a MusicContentPagersActivity, since the cast fails
        // otherwise.
        if (childAt != null && childAt.findViewById(R.id.vsong_album) == null && WAApplication.instance.activeDevice != null) {
            ((MusicContentPagersActivity) this.fragment.getActivity()).showPage(1);
        }
    }
}
