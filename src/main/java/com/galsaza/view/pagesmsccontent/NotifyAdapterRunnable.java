/*
 * Runnable that tells the fragment's adapter its data changed, and does nothing when the adapter
 * does not exist yet.
 */
package com.galsaza.view.pagesmsccontent;

final class NotifyAdapterRunnable implements Runnable {
    final DeviceChooserFragment fragment;

    NotifyAdapterRunnable(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
