/*
 * Switches tabs. It records the new currentTab first, because loadTracks builds its callback from
 * that value. If the tab has no tracks yet, it requests page one of that tab's category; otherwise
 * it reposts the stored list to the adapter without sending a request.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final RisingTracksFragment fragment;

    TabCheckedListener(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
    {
        if (paramInt == fragment.radioOne.getId())
        {
            fragment.currentTab = 0;
            // An empty tab still has a Count of 0, since Count grows only when items are stored,
            // so offset 0 matches it. If a load is already running, loadTracks drops this call.
            if (fragment.firstTabTracks == null || fragment.firstTabTracks.size() <= 0)
                fragment.loadTracks((fragment.sourceItems.get((fragment.currentTab))).id, fragment.type, 0);
            else if (fragment.handler12 != null)
                fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.firstTabTracks));
        } else if (paramInt == fragment.radioTwo.getId())
        {
            fragment.currentTab = 1;
            if (fragment.secondTabTracks == null || fragment.secondTabTracks.size() <= 0)
                fragment.loadTracks((fragment.sourceItems.get((fragment.currentTab))).id, fragment.type, 0);
            else if (fragment.handler12 != null)
                fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.secondTabTracks));
        } else if (paramInt == fragment.radioThree.getId())
        {
            fragment.currentTab = 2;
            if (fragment.thirdTabTracks == null || fragment.thirdTabTracks.size() <= 0)
                fragment.loadTracks((fragment.sourceItems.get((fragment.currentTab))).id, fragment.type, 0);
            else if (fragment.handler12 != null)
                fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.thirdTabTracks));
        }
    }
}
