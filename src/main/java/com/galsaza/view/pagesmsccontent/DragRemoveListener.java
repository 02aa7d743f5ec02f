/*
 * Forwards a position to the fragment's drag-target handling. It calls handleDragTarget when the
 * application is offline and applyMaskDragTarget otherwise, passing false as the third argument in
 * both cases.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.dslv.h;
import com.galsaza.app.WAApplication;

final class DragRemoveListener implements h {
    final DeviceChooserFragment fragment;

    DragRemoveListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void a(int i) {
        if (WAApplication.instance.offline) {
            DeviceChooserFragment.handleDragTarget(this.fragment, i, false);
        } else {
            DeviceChooserFragment.applyMaskDragTarget(this.fragment, i, false);
        }
    }
}
