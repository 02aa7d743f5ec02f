/*
 * Loads one tab's list into its adapter and toggles the empty view. The tab number is fixed when
 * the task is built; the fragment's tabIndex is not read when it runs.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class TabUpdateTask implements Runnable {
    final IHeartRadioContentFragment fragment;
    final int tabIndex;

    TabUpdateTask(IHeartRadioContentFragment fragment, int i) {
        this.fragment = fragment;
        tabIndex = i;
    }

    @Override
    public final void run() {
        if (tabIndex == 0) {
            // A null list and an empty list both count as empty. A stationList of size 0 shows the
            // empty view, and the adapter is still given that list.
            if (fragment.stationList == null || fragment.stationList.size() <= 0) {
                fragment.showEmptyView(true);
            } else {
                fragment.showEmptyView(false);
            }
            fragment.stationAdapter.setViewType(0);
            fragment.stationAdapter.setItems(fragment.stationList);
            fragment.stationAdapter.notifyDataSetChanged();
        } else if (tabIndex == 1) {
            // Tab 1 only switches the track and artist adapters to view type 1 and refreshes them;
            // the empty view is left as it is.
            fragment.trackAdapter.setViewType(1);
            fragment.artistAdapter.setViewType(1);
            fragment.trackAdapter.notifyDataSetChanged();
            fragment.artistAdapter.notifyDataSetChanged();
        } else if (tabIndex == 2) {
            // Tab 2 handles liveList and liveAdapter with view type 2 the same way tab 0 handles
            // the station list.
            if (fragment.liveList == null || fragment.liveList.size() <= 0) {
                fragment.showEmptyView(true);
            } else {
                fragment.showEmptyView(false);
            }
            fragment.liveAdapter.setViewType(2);
            fragment.liveAdapter.setItems(fragment.liveList);
            fragment.liveAdapter.notifyDataSetChanged();
        }
    }
}
