/*
 * Rebuilds the search popup's list on the handler's thread. Message 1 carries a JSON string whose
 * "data" array becomes an edit-mode list of suggestions without the clear footer. Message 2
 * reloads saved history for the popup's keyword and shows the footer only when there are entries.
 * Messages are ignored unless the popup is showing and its list and context are set, so late
 * results never touch a closed popup.
 */
package com.galsaza.view.dlg;

import android.os.Handler;
import android.os.Message;

import com.galsaza.adapter.HistoryAdapter;
import com.galsaza.model.TrackInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchHistoryHandler extends Handler {
    final SearchHistoryPopup popup;

    SearchHistoryHandler(SearchHistoryPopup popup) {
        this.popup = popup;
    }

    // what 1: JSON result with a "data" string array; what 2: reload the stored history
    public final void handleMessage(Message msg) {
        if (this.popup.historyList != null && this.popup.context != null && this.popup.isShowing()) {
            switch (msg.what) {
                case 1:
                    // Suggestions are built only when getKeyword() returns this literal; for any
                    // other keyword the message is dropped.
                    if (this.popup.getKeyword() == "ttpod_search") {
                        try {
                            // msg.obj must be a String; JSON without a "data" array throws
                            // JSONException, which is logged and leaves the list unchanged.
                            JSONArray array = new JSONObject((String) msg.obj).getJSONArray("data");
                            if (array != null) {
                                int i;
                                if (array.length() > 0) {
                                    List<TrackInfo2> listTrack = new ArrayList();
                                    for (i = 0; i < array.length(); i++) {
                                        // Each suggestion reuses TrackInfo2 in the same way
                                        // SearchSubmitListener does: title holds the text,
                                        // duration the current time in milliseconds and url the
                                        // keyword.
                                        TrackInfo2 track = new TrackInfo2();
                                        track.title = array.getString(i);
                                        track.duration = System.currentTimeMillis();
                                        track.url = this.popup.getKeyword();
                                        listTrack.add(track);
                                    }
                                    // The true flag puts the adapter in edit mode, which
                                    // SearchHistoryItemClickListener treats as a new search to
                                    // save rather than a stored one to re-date.
                                    this.popup.adapter = new HistoryAdapter(this.popup.context, listTrack, true);
                                    this.popup.historyList.setAdapter(this.popup.adapter);
                                    // Suggestions never show the clear footer; resetting
                                    // footerShown lets a later reload or dismiss add it back.
                                    this.popup.historyList.removeFooterView(this.popup.clearView);
                                    this.popup.footerShown = false;
                                    return;
                                }
                                // An empty data array still replaces the adapter, clearing any
                                // history that was on screen.
                                List<TrackInfo2> listTrack = new ArrayList();
                                this.popup.adapter = new HistoryAdapter(this.popup.context, listTrack, true);
                                this.popup.historyList.setAdapter(this.popup.adapter);
                                this.popup.historyList.removeFooterView(this.popup.clearView);
                                this.popup.footerShown = false;
                                return;
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                case 2:
                    // Reads from storage again, so saves and deletions made since the popup opened
                    // are reflected.
                    List<TrackInfo2> historyList = this.popup.history.getSearchHistory(this.popup.getKeyword());
                    this.popup.adapter = new HistoryAdapter(this.popup.context, historyList, false);
                    this.popup.historyList.setAdapter(this.popup.adapter);
                    // The footer is added only if footerShown is false, so repeated reloads never
                    // stack a second footer.
                    if (this.popup.adapter.getItems().size() == 0) {
                        this.popup.historyList.removeFooterView(this.popup.clearView);
                        this.popup.footerShown = false;
                    } else if (!this.popup.footerShown) {
                        this.popup.historyList.addFooterView(this.popup.clearView);
                        this.popup.footerShown = true;
                    }
                    // The fresh adapter needs its own delete listener; the one set in the popup's
                    // constructor belongs to the replaced adapter.
                    this.popup.adapter.setItemListener(new SearchResultRemoveListener(this));
                    return;
                default:
                    return;
            }
        }
    }
}
