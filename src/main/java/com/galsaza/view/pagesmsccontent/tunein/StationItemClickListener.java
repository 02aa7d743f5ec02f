package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.StationAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.utils.UrlHostRewriter;

import java.util.List;

/**
 * Tapping a row replaces the device queue with every station in the list and starts at the tapped
 * one.
 */
final class StationItemClickListener implements AdapterView.OnItemClickListener {


    final MyStationFragment outer;


    StationItemClickListener(MyStationFragment f) {
        outer = f;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, // The AdapterView where the click happened.
                                  View view, // The view within the AdapterView that was clicked (this will be a view provided by the adapter).
                                  int position, // The position of the view in the adapter.
                                  long id // The row id of the item that was clicked.
    ) {
        StationAdapter adapter = (StationAdapter) outer.stationListView.getAdapter();
        // The whole adapter list is sent, not just the tapped row, so the position stays a valid
        // index into the queue.
        List<AlbumInfo> lists = UrlHostRewriter.rewriteUrlsForDevices(adapter.getStations());

        org.teleal.cling.support.c.a.a.d.a_2 mediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
        mediaMetadata.b = "TuneIn";
        mediaMetadata.c = "TuneIn";
        mediaMetadata.d = "";
        // A blank description is used here, whereas search playback passes the item subtitle.
        mediaMetadata.j = true;

        // 换队列,指定点
        DlnaQueueHelper.replaceQueue(mediaMetadata, lists, position);
        outer.showLoadingThenDismiss();
        outer.scheduleFinishTimer();
    }

}
