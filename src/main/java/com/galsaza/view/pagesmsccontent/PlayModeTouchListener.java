/*
 * Forwards each position change of a drag list to DeviceChooserFragment: to handleDragTarget while
 * the app is offline and to applyMaskDragTarget otherwise, passing true in both cases.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.dslv.PositionListener;
import com.galsaza.app.WAApplication;

final class PlayModeTouchListener implements PositionListener {

    final DeviceChooserFragment owner;

    PlayModeTouchListener(DeviceChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionChanged(int position) {
        if (WAApplication.instance.offline)
            DeviceChooserFragment.handleDragTarget(owner, position, true);
        else
            DeviceChooserFragment.applyMaskDragTarget(owner, position, true);
    }

}
