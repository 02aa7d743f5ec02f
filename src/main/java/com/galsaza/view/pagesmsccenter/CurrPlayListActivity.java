/*
 * Shows the active device's current play queue and lets the user jump to or delete a track.
 * refreshList picks one of three modes from the play status: a Spotify mode with a title header
 * and a "more" button, a queryable mode that fetches the queue through DlnaQueueHelper with a
 * progress dialog and a 15 s timeout, and a mode that only shows the empty view. The package-level
 * helper classes share this activity's songList, adapter, listView, emptyView and handler, and
 * reach back into it from Timer threads and callbacks. Most UI work is posted to the handler.
 * Deletion runs deleteSong, then DeleteSongCallback, DeleteSongRunnable, DeleteSongTimerTask and
 * DeleteSuccessRunnable.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.source.SourceManager;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

/**
 * 当前播放列表
 */
public class CurrPlayListActivity extends Activity implements Observer {
    private ImageView backButton = null;
    private ImageView moreButton = null;
    private TextView titleView;
    private TextView headView = null;
    /**
     * Package-private so that the callbacks and runnables in this package can replace its adapter
     * and move its selection.
     */
    ListView listView;
    TextView emptyView = null;

    /**
     * The activity is built on the main thread, so this handler posts to the UI thread. Timer
     * tasks and callbacks use it to get back onto that thread.
     */
    Handler handler = new Handler();
    BaseAdapter adapter = null;
    /**
     * Filled by UpdatePlaylistRunnable and shortened by DeleteSuccessRunnable. After each change a
     * new CurrPlayListAdapter is built and set on the list.
     */
    List<AlbumInfo> songList = new ArrayList<AlbumInfo>();

    /**
     * 当前歌曲名，给 更多用
     */
    String currentTitle = "";

    private Resources resources = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_current_queue_playing);
        // Registers for source events handled in update(). onDestroy removes the registration, so
        // the two calls must stay paired.
        SourceManager.getInstance().addObserver(this);
        resources = WAApplication.instance.getResources();
        moreButton = (ImageView) findViewById(R.id.vmore);
        backButton = (ImageView) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        emptyView = (TextView) findViewById(R.id.emtpy_textview);
        listView = (ListView) findViewById(R.id.vlist);
        moreButton.setVisibility(View.GONE);
        titleView.setText(getString(R.string.title_playing).toUpperCase());

        /**
         *更多
         */
        moreButton.setOnClickListener(new OnMoreClickListener(CurrPlayListActivity.this));
        /**
         * 返回
         */
        backButton.setOnClickListener(new BackClickListener(CurrPlayListActivity.this));
        listView.setOnItemClickListener(new ItemClickListener(CurrPlayListActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the refresh to a later turn of the main loop instead of running it inside
        // onResume.
        handler.post(refreshRunnable);
    }

    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshList();
        }
    };

    /**
     * 设置显示列表
     */
    public final void refreshList() {
        // With no active device the screen stays unchanged, and the more button keeps the GONE
        // state set in onCreate.
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem != null) {
            PlayStatus playStatus = deviceItem.playStatus;
            // Both the source name and the play medium are upper-cased before the Spotify
            // comparison, so any letter case matches.
            if (playStatus.getSourceName().toUpperCase().equals("SPOTIFY") || playStatus.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
                moreButton.setVisibility(View.VISIBLE);
                currentTitle = deviceItem.playStatus.albumInfo.title;
                if (headView == null) {
                headView = new TextView(CurrPlayListActivity.this);
                headView.setPadding(15, 15, 15, 15);
                headView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                headView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
                headView.setSingleLine();
                headView.setBackgroundResource(R.drawable.select_libg);
                headView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.instance.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
                Drawable drawable = WAApplication.instance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                headView.setCompoundDrawables(drawable, null, null, null);
                // The header is added once and only its text changes on later refreshes.
                listView.setAdapter(null);
                listView.addHeaderView(headView);
                }
                headView.setText(currentTitle);

                // Spotify mode does not query the device queue; it only rebuilds the adapter over
                // whatever songList holds.
                adapter = new CurrPlayListAdapter(
                        CurrPlayListActivity.this);
                listView.setAdapter(adapter);
            } else {
                moreButton.setVisibility(View.INVISIBLE);

                /**
                 * 是否支持查询播放队列
                 */
                boolean isQueryViewAndTracks = false;
                isQueryViewAndTracks |= playStatus.getPlayMedium().equals(
                        "SONGLIST-LOCAL");
                isQueryViewAndTracks |= playStatus.getPlayMedium().equals(
                        "SONGLIST-NETWORK");
                /**
                 * QPLAY
                 */
                isQueryViewAndTracks |= playStatus.getPlayMedium().toUpperCase().equals(
                        "QPLAY");

                // For an unsupported medium, the list is cleared and the empty view stays visible.
                if (!isQueryViewAndTracks) {
                    emptyView.setVisibility(View.VISIBLE);
                    songList.clear();
                    adapter = new CurrPlayListAdapter(this);
                    listView.setAdapter(adapter);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    songList.clear();
                    adapter = new CurrPlayListAdapter(this);
                    listView.setAdapter(adapter);

                    WAApplication.instance.showProgress(CurrPlayListActivity.this,
                            true, getString(R.string.pleasewait));

                    // If no result arrives, DismissDialogTask hides the dialog on the Timer thread
                    // after 15000 ms. PlaylistCallback cancels this timer as soon as the query
                    // answers or fails.
                    final Timer timer = new Timer();
                    timer.schedule(new DismissDialogTask(CurrPlayListActivity.this), 15000);
                    // The answer comes back asynchronously; PlaylistCallback posts
                    // UpdatePlaylistRunnable, which refills songList.
                    DlnaQueueHelper.queryCurrentQueue(new PlaylistCallback(this, timer));
                }
            }

        }
    }

    @Override
    public void update(Observable view, Object data) {
        // Only TYPE_FRAGMENT_HIDE events matter here. Posting NotifyAdapterRunnable runs the
        // adapter refresh on the handler's thread, whichever thread called update.
        if (data instanceof SourceEvent) {
            SourceEvent event = (SourceEvent) data;
            if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                if (handler != null) {
                    handler.post(new NotifyAdapterRunnable(this));
                }
            }
        }

    }

    /**
     * 删除列表中的歌曲，队列序号从 1 开始
     */
    void deleteSong(int position) {
        // The progress dialog is hidden by whichever comes first: HideProgressTask, scheduled here
        // after 6000 ms, or the delete callbacks.
        WAApplication.instance.showProgress(this, true, getString(R.string.pleasewait));
        new Timer().schedule(new HideProgressTask(this), 6000);
        // A one-entry range is browsed for the row's 1-based queue number. For example, list row 2
        // asks for queue entries 3 to 3, and DeleteSongCallback keeps the 0-based row for the
        // later steps.
        DlnaQueueHelper.browseQueueRange(position + 1, position + 1, new DeleteSongCallback(this, position));
    }

    /**
     * Finds the row whose playUri equals the given URI after trimming both sides, so " a.mp3"
     * matches "a.mp3".
     */
    public final int indexOfSong(String playUri) {
        for (int i = 0; i < songList.size(); i++) {
            AlbumInfo albumInfo = songList.get(i);
            if (albumInfo.playUri.trim().equals(playUri.trim())) {
                return i;
            }
        }
        // Returns 0 when nothing matches, so callers that pass the result to setSelection fall
        // back to the first row.
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away, so SourceManager no longer calls update on a
        // destroyed activity.
        SourceManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
