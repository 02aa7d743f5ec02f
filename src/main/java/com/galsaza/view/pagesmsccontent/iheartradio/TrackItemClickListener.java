/*
 * Starts playback of a station tapped in the main fragment's list. The station is converted into
 * one play item, the playback queue is replaced with only that item, and the fragment then expands
 * the player and shows a progress indicator that its handler hides later.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.iheart.IHeartRadioStation;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;

final class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final IHeartRadioMainFragment fragment;

    TrackItemClickListener(IHeartRadioMainFragment iheartradiomainfragment) {
        this.fragment = iheartradiomainfragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        IHeartRadioStation station = (IHeartRadioStation) fragment.adapter.getItem(paramInt);
        AlbumInfo playItem = IHeartRadioStation.toPlayItem(station);
        // Every field of the source descriptor is set to a fixed value, so the descriptor is the
        // same for each tap.
        a_2 source = new a_2();
        source.b = "iHeartRadio";
        source.c = "iHeartRadio";
        source.d = "";
        source.j = true;
        // A one-element list with start index 0, so the queue contains only this station and
        // playback starts at it.
        DlnaQueueHelper.replaceQueue(source, Arrays.asList(playItem), 0);
        IHeartRadioMainFragment.showPlayingProgress(fragment);
    }
}
