/*
 * Opens the station list for a tapped city. The row's ListItem comes from the list fragment's
 * adapter, and when its data is an IHeartRadioTrack, a detail fragment is created with the track's
 * title as its city name and shown in the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.adapters.ListItem;
import com.galsaza.model.iheart.IHeartRadioTrack;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final IHeartRadioListFragment fragment;

    ListItemClickListener(IHeartRadioListFragment iheartradiolistfragment) {
        this.fragment = iheartradiolistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        ListItem item = (ListItem) fragment.adapter.getItem(position);
        // instanceof is false for null or any other type, so taps on such rows do nothing.
        if (item.data instanceof IHeartRadioTrack) {
            IHeartRadioTrack track = (IHeartRadioTrack) item.data;
            IHeartRadioDetailFragment f = new IHeartRadioDetailFragment();
            f.title = track.title;
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                    f, true);
        }
    }
}
