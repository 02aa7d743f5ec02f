/*
 * Switches the browse fragment between its tabs, of which there are up to three. It records the
 * new selectedTab, then either reposts the tab's already loaded list to the adapter or requests
 * the tab's first page from offset 0.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.widget.RadioGroup;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == owner.radioOne.getId()) {
            // selectedTab is set before loadItems so the new BrowseLoadCallback captures this tab;
            // if a request is still in flight, loadItems returns without fetching, and that older
            // answer is discarded because its tab no longer matches.
            owner.selectedTab = 0;
            if (owner.tab0Tracks != null && owner.tab0Tracks.size() > 0) {
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab0Tracks));
                }
            } else {
                // A null or empty cached list counts as not loaded.
                owner.loadItems(owner.items.get(0).id, owner.category, 0);
            }
        } else if (checkedId == owner.radioTwo.getId()) {
            owner.selectedTab = 1;
            if (owner.tab1Tracks != null && owner.tab1Tracks.size() > 0) {
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab1Tracks));
                }
            } else {
                owner.loadItems(owner.items.get(1).id, owner.category, 0);
            }
        } else if (checkedId == owner.radioThree.getId()) {
            owner.selectedTab = 2;
            if (owner.tab2Tracks != null && owner.tab2Tracks.size() > 0) {
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab2Tracks));
                }
            } else {
                owner.loadItems(owner.items.get(2).id, owner.category, 0);
            }
        }
    }

    RadioCheckedListener(TidalBrowseFragment parent) {
        super();
        owner = parent;
    }

    final TidalBrowseFragment owner;
}
