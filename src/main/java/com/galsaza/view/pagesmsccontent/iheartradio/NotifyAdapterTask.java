/*
 * Runnable the main fragment posts on a hide event; it refreshes the station list, or does nothing
 * when no adapter has been created yet.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

final class NotifyAdapterTask implements Runnable {
    final IHeartRadioMainFragment fragment;

    NotifyAdapterTask(IHeartRadioMainFragment iheartradiomainfragment) {
        this.fragment = iheartradiomainfragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
