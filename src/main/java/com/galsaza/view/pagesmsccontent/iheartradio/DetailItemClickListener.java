/*
 * Starts playback of a station tapped in the detail list. The station is converted into a single
 * play item, the playback queue is replaced with only that item, and the fragment then expands the
 * player and shows a timed progress indicator.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.iheart.IHeartRadioStation;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;

final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final IHeartRadioDetailFragment fragment;

    DetailItemClickListener(IHeartRadioDetailFragment iheartradiodetailfragment) {
        this.fragment = iheartradiodetailfragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        IHeartRadioStation station = (IHeartRadioStation) fragment.adapter.getItem(paramInt);
        AlbumInfo playItem = IHeartRadioStation.toPlayItem(station);
        // Each field of the source descriptor is set to a fixed value, so it is the same for every
        // station tapped here.
        a_2 source = new a_2();
        source.b = "iHeartRadio";
        source.c = "iHeartRadio";
        source.d = "";
        source.j = true;
        // A one-element list with start index 0, so the queue holds exactly this station and
        // playback begins at it.
        DlnaQueueHelper.replaceQueue(source, Arrays.asList(playItem), 0);
        IHeartRadioDetailFragment.showPlayingProgress(fragment);
    }
}
