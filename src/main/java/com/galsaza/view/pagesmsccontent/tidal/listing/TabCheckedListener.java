/*
 * Switches the list fragment to the tab whose radio button was checked. A tab that already has
 * items is shown again from memory through an AdapterUpdateRunnable, while an empty tab requests
 * its first page at offset 0.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.widget.RadioGroup;

import com.galsaza.model3.ArtistItem;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TidalListFragment owner;

    TabCheckedListener(TidalListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int tabId) {
        if (tabId == owner.radioOne.getId()) {
            // currentTab is set before requestPage so the new LoadMoreCallback records this tab;
            // if a load is still running, the request is skipped, and that callback makes it once
            // it sees the tab has changed.
            owner.currentTab = 0;

            if (owner.tabOneItems != null && owner.tabOneItems.size() > 0) {
                if (owner.handler2 != null) {
                    owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabOneItems));
                }
            } else {
                ArtistItem firstItem = owner.filteredItems.get(0);
                owner.requestPage(firstItem.id, owner.category, 0);
            }
        } else if (tabId == owner.radioTwo.getId()) {
            owner.currentTab = 1;
            if (owner.tabTwoItems != null && owner.tabTwoItems.size() > 0) {
                if (owner.handler2 != null) {
                    owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabTwoItems));
                }
            } else {
                ArtistItem secondItem = owner.filteredItems.get(1);
                owner.requestPage(secondItem.id, owner.category, 0);
            }
        } else if (tabId == owner.radioThree.getId() && owner.filteredItems.size() > 2) {
            owner.currentTab = 2;

            if (owner.tabThreeItems != null && owner.tabThreeItems.size() > 0) {
                if (owner.handler2 != null) {
                    owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabThreeItems));
                }
            } else {
                ArtistItem thirdItem = owner.filteredItems.get(2);
                owner.requestPage(thirdItem.id, owner.category, 0);
            }
        }
    }
}
