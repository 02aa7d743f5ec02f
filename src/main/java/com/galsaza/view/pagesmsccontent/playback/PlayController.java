/*
 * Turns a PlaybackContext into a track list through tracksOf. It then either replaces the
 * speaker's queue with that list or hands it, with the context's names, to PresetManager. showMore
 * lets the user choose between the two, and play and showPresetMenu can also be called directly.
 * Both paths read the same context fields, so a single station with only a label plays and saves
 * as a one-item list.
 */
package com.galsaza.view.pagesmsccontent.playback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.PresetInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a PlaybackContext on the active speaker, or saves it to a preset key. The context's
 * fields: url = title, artist = queue name, album = source name, description = search URL,
 * items/index = the tracks and the one to start from, enabled = radio; a single station has no
 * items but label = its stream URL and tag = its picture URL.
 */
public class PlayController {

    /** Plays the context's tracks from its index as a queue named after it. */
    public void play(PlaybackContext ctx) {
        List<AlbumInfo> tracks = tracksOf(ctx);
        // A context with neither items nor a label gives no tracks, and then the queue and the
        // panel stay as they are.
        if (tracks.isEmpty()) {
            return;
        }
        org.teleal.cling.support.c.a.a.d.a_2 queue = new org.teleal.cling.support.c.a.a.d.a_2();
        queue.b = ctx.artist;
        queue.c = ctx.album;
        queue.d = ctx.description == null ? "" : ctx.description;
        queue.j = ctx.enabled;
        // The start index is clamped into the list: index 7 with 3 tracks starts at 2, and index
        // -1 starts at 0.
        DlnaQueueHelper.replaceQueue(queue, tracks, Math.max(0, Math.min(ctx.index, tracks.size() - 1)));
        // The bottom panel opens only when the context carries a FragmentActivity.
        if (ctx.activity instanceof FragmentActivity) {
            BottomPlayerFragment.setPanelExpanded((FragmentActivity) ctx.activity, true);
        }
    }

    /** The context's menu: play it, or save it to a preset key. */
    public void showMore(final PlaybackContext ctx) {
        if (ctx.activity == null) {
            return;
        }
        new AlertDialog.Builder(ctx.activity)
                .setTitle(ctx.url)
                .setItems(ctx.activity.getResources().getStringArray(R.array.play_more_options),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Entry 0 of play_more_options plays; every other entry opens the
                                // preset menu.
                                if (which == 0) {
                                    play(ctx);
                                } else {
                                    showPresetMenu(ctx);
                                }
                            }
                        })
                .show();
    }

    /** Lets the user pick the preset key the context is saved under. */
    public void showPresetMenu(PlaybackContext ctx) {
        // PresetInfo needs a FragmentActivity, so other contexts get no menu.
        if (!(ctx.activity instanceof FragmentActivity)) {
            return;
        }
        PresetInfo info = new PresetInfo();
        info.activity = (FragmentActivity) ctx.activity;
        info.anchorView = ctx.view;
        info.title = ctx.url == null ? "" : ctx.url;
        info.queueName = ctx.artist;
        info.sourceName = ctx.album;
        info.url = ctx.description == null ? "" : ctx.description;
        // The picture URL in tag wins; when it is null or empty, cover is used.
        info.coverUrl = ctx.tag != null && ctx.tag.length() > 0 ? ctx.tag : ctx.cover;
        info.isRadio = ctx.enabled;
        info.index = ctx.index;
        info.tracks = tracksOf(ctx);
        new PresetManager().show(info);
    }

    /**
     * Returns ctx.items itself when it has entries. Otherwise it returns a new list holding one
     * station built from label, tag and album, or an empty list when label is null or empty.
     */
    private static List<AlbumInfo> tracksOf(PlaybackContext ctx) {
        if (ctx.items != null && !ctx.items.isEmpty()) {
            return ctx.items;
        }
        List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
        if (ctx.label != null && ctx.label.length() > 0) {
            AlbumInfo station = new AlbumInfo();
            station.title = ctx.url == null ? "" : ctx.url;
            station.playUri = ctx.label;
            station.albumArtUri = ctx.tag == null ? "" : ctx.tag;
            station.sourceType = ctx.album;
            tracks.add(station);
        }
        return tracks;
    }
}
