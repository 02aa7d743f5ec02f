/*
 * Runnable the detail fragment posts when it observes a hide event; it refreshes the station list
 * and does nothing if no adapter exists yet.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

final class DetailNotifyTask implements Runnable {
    final IHeartRadioDetailFragment fragment;

    DetailNotifyTask(IHeartRadioDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
