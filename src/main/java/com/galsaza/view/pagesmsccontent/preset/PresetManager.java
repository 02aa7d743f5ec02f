/*
 * Works in two steps. show checks that a speaker and a source are active, opens PresetKeyPopup at
 * once and fills it when the speaker's key list arrives; a tap on a key then calls save with that
 * list. save builds the new key list and sends it, with the tracks, through
 * DlnaQueueHelper.playTracksWithQueue while the progress dialog is up.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.Gravity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PresetCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.QueueListCallback;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.view.dlg.PresetKeyPopup;

import org.teleal.cling.support.c.a.b.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saves a list to one of the speaker's preset keys: shows the key popup with the speaker's keys,
 * then stores the list as a queue on the speaker and writes the key list with the chosen key
 * pointing at it.
 */
public class PresetManager {

    /** Number of keys the speaker's key list holds (its MaxNumber). */
    private static final int KEY_COUNT = 10;

    public void show(final PresetInfo info) {
        // Without an activity there is nothing to show the popup on, so the call returns silently.
        if (info.activity == null) {
            return;
        }
        if (WAApplication.instance.activeDevice == null || WAApplication.instance.getSource() == null) {
            WAApplication.instance.showMessage(info.activity,
                    info.activity.getString(R.string.choose_device_for_playing));
            return;
        }
        final PresetKeyPopup popup = new PresetKeyPopup(info.activity);
        popup.setDialogTitle(info.title);
        // Without an anchor the popup is placed against the window's decor view.
        View anchor = info.anchorView != null ? info.anchorView : info.activity.getWindow().getDecorView();
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        DlnaQueueHelper.fetchCurrentQueue(new QueueListCallback() {
            @Override
            public void onSuccess(final List<b> keys) {
                popup.setListener(new PresetCallback() {
                    @Override
                    public void onPresetClick(int position, List<b> shown) {
                        popup.dismiss();
                        // Popup rows start at 0 while keys start at 1, so the first row becomes
                        // index 1.
                        save(info, keys, position + 1);
                    }
                });
                popup.updatePresets(keys);
            }

            @Override
            public void onFailure() {
                // On a failed fetch the popup closes with no message.
                popup.dismiss();
            }
        });
    }

    /** Stores the list as a queue and points key number index (KeyN is at index N of the key list; index 0 unused) at it. */
    void save(final PresetInfo info, List<b> keys, int index) {
        // The speaker's list is copied so the one passed in stays unchanged. The copy is padded
        // with empty keys to at least KEY_COUNT entries and far enough to hold index: 4 keys with
        // index 3 grow to 10, and with index 12 they grow to 13.
        List<b> all = new ArrayList<b>(keys);
        while (all.size() < Math.max(KEY_COUNT, index + 1)) {
            all.add(new b());
        }
        b key = new b();
        key.a = info.queueName;
        key.c = info.coverUrl;
        key.e = info.sourceName;
        key.f = false;
        all.set(index, key);
        WAApplication.instance.showProgress(info.activity, true, info.activity.getString(R.string.pleasewait));
        org.teleal.cling.support.playlist.info.b list =
                new org.teleal.cling.support.playlist.info.b(info.queueName, info.sourceName, info.title);
        // subList(1, ...) drops slot 0, so KeyN is sent at position N-1; index 3 goes out third.
        DlnaQueueHelper.playTracksWithQueue(list, info.tracks, all.subList(1, all.size()), new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                WAApplication.instance.showProgress(info.activity, false, null);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure only hides the progress dialog; no message is shown.
                WAApplication.instance.showProgress(info.activity, false, null);
            }
        });
    }
}
