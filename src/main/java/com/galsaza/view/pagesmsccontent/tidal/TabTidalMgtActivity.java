/*
 * Loads the signed-in user's playlists into a list with onCreate, then adds the passed track to
 * the one picked. addTrackToSelectedPlaylist first asks TidalApi2.fetchUrl for the chosen
 * playlist, and TidalCommandCallback continues from that answer. Each request shows the progress
 * dialog and posts ShowLoadingRunnable 15 seconds later. Every callback reaches the views through
 * the shared handler, and onDestroy clears that handler.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.tidal2.TidalPlaylistAdapter;

import java.util.List;

/**
 * Adds one TIDAL track (intent extra "ADD_TO_PLAYLIST", an AlbumInfo) to a playlist of the
 * signed-in user: lists the user's playlists; a tap reads the playlist's ETag and then posts the
 * track to it.
 */
public final class TabTidalMgtActivity extends FragmentActivity {

    Resources resources = null;
    Handler handler = new Handler();
    TidalPlaylistAdapter adapter = null;
    /**
     * The track passed in the intent; while it is null, addTrackToSelectedPlaylist does nothing.
     */
    AlbumInfo track = null;
    /**
     * The stored user, whose userId and sessionId sign the playlists request.
     */
    TrackInfo user = null;
    int selectedIndex = -1;
    /**
     * The playlist row that was picked; only a TidalAlbum lets the add go ahead.
     */
    TidalItem selectedItem = null;

    /** Told of the add request: success closes the page, failure says so. */
    CoverUrlCallback resultCallback = new CoverUrlCallback() {
        @Override
        public void onCoverUrl(String url) {
            // The callback may arrive off the UI thread, so closing the dialog, showing the
            // message and finishing are posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.instance.showProgress(TabTidalMgtActivity.this, false, null);
                    WAApplication.instance.showMessage(TabTidalMgtActivity.this,
                            resources.getString(R.string.tidal_added_to_playlist));
                    // The activity finishes only after a successful add; on failure it stays open
                    // so another playlist can be picked.
                    finish();
                }
            });
        }

        @Override
        public void onError() {
            // A failed add is also posted to the handler and goes through OperationFailedRunnable.
            handler.post(new OperationFailedRunnable(new TidalCommandCallback(TabTidalMgtActivity.this)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tidal_mgt);
        resources = WAApplication.instance.getResources();
        // A missing or different extra leaves track null after this cast.
        track = (AlbumInfo) getIntent().getSerializableExtra("ADD_TO_PLAYLIST");
        user = TidalSettings.loadUser();

        Button backButton = (Button) findViewById(R.id.vback);
        backButton.setOnClickListener(new FinishClickListener(this));
        ((TextView) findViewById(R.id.vtitle)).setText(resources.getString(R.string.tidal_add_to_playlist));

        adapter = new TidalPlaylistAdapter(this);
        adapter.setImageLoader(new ImageLoader2(this));
        ListView listView = (ListView) findViewById(R.id.vlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TidalItemClickListener(this));

        // The progress dialog opens before the request, and ShowLoadingRunnable is queued to run
        // 15000 ms (15 s) later, whatever the request returns.
        WAApplication.instance.showProgress(this, true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new ShowLoadingRunnable(this), 15000);
        // Asks for up to 50 playlists with 320x214 covers, using the stored user's id and session.
        TidalApi2.fetchUserItems(user.userId, "playlists", user.sessionId, "320x214", 50, new TrackListCallback() {
            @Override
            public void onTracksLoaded(String cacheKey, int count, final List<TidalItem> itemList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.instance.showProgress(TabTidalMgtActivity.this, false, null);
                        // A null list leaves the adapter as it was; the dialog is closed either
                        // way.
                        if (itemList != null) {
                            adapter.setItems(itemList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                // A failed request posts ShowLoadingRunnable at once instead of waiting out the 15
                // s.
                handler.post(new ShowLoadingRunnable(TabTidalMgtActivity.this));
            }
        });
    }

    /** Reads the selected playlist's ETag; TidalCommandCallback then adds the track with it. */
    void addTrackToSelectedPlaylist() {
        // A null selectedItem also fails the instanceof test, so nothing is sent until a
        // TidalAlbum row is picked.
        if (track == null || !(selectedItem instanceof TidalAlbum)) {
            return;
        }
        WAApplication.instance.showProgress(this, true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new ShowLoadingRunnable(this), 15000);
        // The TidalAlbum's artistName is what identifies the playlist in this call; the answer
        // goes to a new TidalCommandCallback bound to this activity.
        TidalApi2.fetchUrl("playlists", ((TidalAlbum) selectedItem).artistName, 0, "1", new TidalCommandCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post, including any 15 s ShowLoadingRunnable, so none of them runs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
