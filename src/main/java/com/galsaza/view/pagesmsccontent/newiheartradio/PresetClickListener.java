/*
 * Opens the preset menu for the whole show. It converts every non-null adapter item into an
 * AlbumInfo, packs the list with the station's title and image link into a PlaybackContext, and
 * hands that context to a new PlayController's showMore.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.adapters.SearchResultAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.iheartradio.data.episode.EpisodeItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.ArrayList;
import java.util.List;

final class PresetClickListener implements View.OnClickListener {
    final PodcastDetailFragment parent;

    PresetClickListener(PodcastDetailFragment parent) {
        this.parent=parent;
    }

    @Override
    public final void onClick(final View view) {
        final SearchResultAdapter adapter=parent.getListAdapter();
        if (adapter != null) {
            // A null item list gives size 0, so the context then carries an empty list.
            final int size= adapter.getItems() == null? 0 : adapter.getItems().size();
            final List<AlbumInfo> items=new ArrayList<AlbumInfo>();
            for (int i=0;i<size;i++) {
                final SourceItem item=(SourceItem)adapter.getItems().get(i);
                // Null entries are skipped, so the list may be shorter than the adapter's;
                // non-null entries must be EpisodeItems.
                if(item!=null) {
                    final AlbumInfo albumInfo= EpisodeItem.toAlbumInfo((EpisodeItem)item);
                    items.add(albumInfo);
                }
            }
            /** 预设Controller **/
            final PlaybackContext ctx=new PlaybackContext();
            ctx.activity=parent.getActivity();
            ctx.view=parent.fragmentView;
            ctx.timestamp=0;
            ctx.description="";
            // The station title fills both url and artist, the image link fills tag, and album
            // gets the fixed source-name literal; index, type and timestamp are zero.
            ctx.url=parent.station.title;
            ctx.type=0;
            ctx.index=0;
            ctx.tag=parent.station.imageUrl;
            ctx.items=items;
            ctx.artist=parent.station.title;
            ctx.album="iHeartRadio";
            ctx.enabled=false;
            final PlayController controller=new PlayController();
            controller.showMore(ctx);
        }
    }
}
