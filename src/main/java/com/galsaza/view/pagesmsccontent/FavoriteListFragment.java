/*
 * Shows a favorites track list under a header with a cover picture, a play/pause button and a
 * preset button, and keeps the play icon in step with the active device. initViews finds the views
 * and adds the header, and then onActivityCreated attaches the SearchResultAdapter2 and loads the
 * header image. Because a header exists, the ListView wraps that adapter, so getListAdapter
 * unwraps it before each use. List updates, refreshes and observer events are posted to handler so
 * they run on its thread. The static helpers are called with the fragment by listener classes:
 * togglePlay drives the device source or replaces its queue, and addToPreset opens the preset
 * picker, both reading the shared currentItem, title and adapter items.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.PresetInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.store.image.cover.CoverUrlHelper;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.List;
import java.util.Observable;

public class FavoriteListFragment extends BaseListFragment {
    public ListView listView = null;
    public View headerView = null;
    public TextView titleView = null;
    public Button backButton = null;
    public Button moreButton = null;
    public ImageView headerBgImage = null;
    public ImageView playImage = null;
    public ImageView presetImage = null;
    /**
     * Built with the fragment, so it posts to the looper of the thread that constructed it; list
     * updates and refreshes below go through it.
     */
    public Handler handler = new Handler();
    public String title = "";
    public String subtitle = "";
    /**
     * Set by setCurrentItem; the header image uses it, and addToPreset stores a resolved cover URL
     * back into it when one was missing.
     */
    AlbumInfo currentItem = null;
    public ImageLoader2 headerHelper = null;
    private Resources resources = null;

    /**
     * Runs after initViews has found listView and added the header, so setAdapter here ends up
     * wrapped together with the header row. The image loader is sized to the full screen width by
     * the header-height dimension.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        headerHelper = new ImageLoader2(getActivity());
        headerHelper.setImageSize(WAApplication.instance.screenWidth,
                (int) (getResources().getDimension(R.dimen.ttpod_header_height)));
        SearchResultAdapter2 adapter = new SearchResultAdapter2(getActivity());
        adapter.setItemClickListener(new ListLoadCallback(this));
        adapter.setMoreClickListener(new PlaylistItemSelectListener(this));
        listView.setAdapter(adapter);
        headerHelper.displayImage(this.currentItem, this.headerBgImage,
                R.drawable.global_banner, new ImageLoadCallback(this));
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView.setText(title.toUpperCase());
        moreButton.setVisibility(View.INVISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.item_favorite_head_layout, null);
        // The header is two fifths of the screen width tall; for example, a 1080 px wide screen
        // gives 1080 * 2 / 5 = 432 px.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                WAApplication.instance.screenWidth,
                WAApplication.instance.screenWidth * 2 / 5));
        headerBgImage = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playImage = (ImageView) headerView.findViewById(R.id.vplay);
        presetImage = (ImageView) headerView.findViewById(R.id.vpreset);
        playImage.setOnClickListener(new ClickForwarder(this));
        presetImage.setOnClickListener(new PresetClickListener(this));
        // Added before onActivityCreated calls setAdapter, which makes the ListView hold a
        // HeaderViewListAdapter around the real adapter.
        listView.addHeaderView(headerView);
        // The list starts with the empty hint shown, until fillList receives tracks.
        showEmptyLayout(true);
        View view = rootView;
        if (view != null) {
            view = view.findViewById(R.id.emtpy_textview);
            if (view != null) {
                TextView textView = (TextView) view;
                textView.setText(R.string.my_music_no_songs_label);
            }
        }
    }

    /**
     * Toggles playback when the current song is in the list, otherwise starts
     * playing the list from its first track.
     */
    static void togglePlay(FavoriteListFragment fragment) {
        DeviceItem device = WAApplication.instance.activeDevice;
        if (device != null) {
            PlayStatus status = device.playStatus;
            // When the device's current track is in this list, the button only toggles playback;
            // otherwise the device queue is replaced with the whole list.
            if (fragment.isCurrentSongInList()) {
                String state = status.getState();
                // The new state is written into the local PlayStatus right after the command, so
                // the icon changes without waiting for the device. STOPPED and PAUSED_PLAYBACK
                // become PLAYING, PLAYING becomes PAUSED_PLAYBACK, and any other state is written
                // back unchanged.
                if (state.equals("STOPPED")) {
                    WAApplication.instance.getSource().play();
                    state = "PLAYING";
                } else if (state.equals("PLAYING")) {
                    WAApplication.instance.getSource().pause();
                    state = "PAUSED_PLAYBACK";
                } else if (state.equals("PAUSED_PLAYBACK")) {
                    WAApplication.instance.getSource().play();
                    state = "PLAYING";
                }
                status.setState(state);
                fragment.updatePlayIcon(state);
            } else {
                SearchResultAdapter2 adapter = fragment.getListAdapter();
                if (adapter != null) {
                    org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
                    queueInfo.b = fragment.title;
                    queueInfo.c = org.teleal.cling.support.c.a.e.a_2.d;
                    queueInfo.d = "";
                    queueInfo.j = false;
                    // Every adapter item goes into the new queue, starting at index 0.
                    // showLoadingThenDismiss then expands the player panel, but only when the host
                    // is a MusicContentPagersActivity.
                    DlnaQueueHelper.replaceQueue(queueInfo, adapter.getItems(), 0);
                    fragment.showLoadingThenDismiss();
                }
            }
        }
    }

    /**
     * Hands the list to the preset helper, resolving the cover first when it
     * is missing.
     */
    static void addToPreset(FavoriteListFragment fragment) {
        SearchResultAdapter2 adapter = fragment.getListAdapter();
        if (adapter != null) {
            List<AlbumInfo> list = adapter.getItems();
            if (list != null && list.size() > 0) {
                PresetInfo info = new PresetInfo();
                // A missing or empty cover URL is resolved once and stored on currentItem, so
                // later calls skip the lookup.
                if (fragment.currentItem.coverUrl == null || fragment.currentItem.coverUrl.length() <= 0) {
                    CoverUrlHelper coverHelper = new CoverUrlHelper();
                    fragment.currentItem.coverUrl = coverHelper.getCoverUrl(fragment.currentItem);
                }
                info.activity = fragment.getActivity();
                info.anchorView = fragment.rootView;
                info.id = 0L;
                info.url = "";
                info.title = fragment.title;
                info.index = 0;
                info.total = 0;
                info.coverUrl = fragment.currentItem.coverUrl;
                // The tracks are the adapter items themselves. The queue name is the title
                // followed by the timestamp tag, while id, url, index and total stay at zero or
                // empty.
                info.tracks = list;
                info.queueName = fragment.title + PlaybackContext.getTimestampTag();
                info.sourceName = org.teleal.cling.support.c.a.e.a_2.d;
                info.isSearch = false;
                new PresetManager().show(info);
            }
        }
    }

    /** Shows the empty hint once the list holds no more than its header. */
    static void onListUpdated(FavoriteListFragment fragment) {
        // The check is posted, so it runs later on handler's thread rather than inside the caller.
        fragment.handler.post(new AdapterCountChecker(fragment));
    }

    static void postListRefresh(FavoriteListFragment fragment) {
        // Before the views exist, a refresh request is dropped rather than queued.
        if (fragment.handler != null && fragment.listView != null) {
            fragment.handler.post(new RefreshRunnable2(fragment));
        }
    }

    /**
     * PLAYING shows select_icon_mymusic_play, while STOPPED and PAUSED_PLAYBACK show
     * select_icon_mymusic_pause. Any other state leaves the icon as it was.
     */
    private void updatePlayIcon(String paramString) {
        if (paramString.equals("STOPPED")) {
            playImage.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (paramString.equals("PLAYING")) {
            playImage.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (paramString.equals("PAUSED_PLAYBACK")) {
            playImage.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Return whether current playing song in the playlist.
     * 
     * @return If the song is in list.
     */
    final boolean isCurrentSongInList() {
        // A track matches only when title, artist and album are all equal; a null equals only
        // another null.
        boolean ret = false;
        DeviceItem device = WAApplication.instance.activeDevice;
        if (device != null) {
            PlayStatus status = device.playStatus;
            SearchResultAdapter2 adapter = getListAdapter();
            if (adapter != null) {
                List<AlbumInfo> items = adapter.getItems();
                // The scan stops at the first match; with no active device or no adapter the
                // result stays false.
                for (int i = 0; i < items.size(); i++) {
                    AlbumInfo item = items.get(i);
                    if (TextUtils.equals(status.albumInfo.title, item.title)
                            && TextUtils.equals(status.albumInfo.artist, item.artist)
                            && TextUtils.equals(status.albumInfo.album, item.album)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    public void onItemsChanged(int index, List<AlbumInfo> arrayList) {

    }

    /**
     * With filterBlock the header title is the item's artist, otherwise its title, and the third
     * argument becomes subtitle. For example, an item by artist X titled Y gives the title X when
     * filterBlock is true and Y when it is false.
     */
    public void setCurrentItem(AlbumInfo item, boolean filterBlock,
            String title) {
        currentItem = item;
        if (filterBlock) {
            this.title = item.artist;
        } else {
            this.title = item.title;
        }
        this.subtitle = title;
    }

    /** Shows the loaded tracks; the empty hint shows while there are none. */
    protected final void fillList(List<AlbumInfo> list, int index) {
        SearchResultAdapter2 adapter = getListAdapter();
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
        // The empty hint follows the list even when no adapter is attached yet; a null list counts
        // as empty.
        showEmptyLayout(list == null || list.isEmpty());
    }

    /** Shows the title and the header picture of the current item, and the play state. */
    protected final void refreshHeader() {
        // Each part is skipped while its view, loader or item is missing, so this is harmless
        // before the views are built.
        if (titleView != null && title != null) {
            titleView.setText(title.toUpperCase());
        }
        if (headerHelper != null && currentItem != null) {
            headerHelper.displayImage(currentItem, headerBgImage, R.drawable.global_banner,
                    new ImageLoadCallback(this));
        }
        refreshPlayState();
    }

    protected final void setMoreVisible(boolean visible) {
        if (moreButton != null) {
            // INVISIBLE keeps the button's layout space, whereas the preset button below uses GONE
            // and frees it.
            moreButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected final void setPresetVisible(boolean visible) {
        if (presetImage != null) {
            presetImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateList(List<AlbumInfo> list) {
        if (handler != null) {
            // ListUpdateTask applies the list later on handler's thread.
            handler.post(new ListUpdateTask(this, list));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_content_base;
    }

    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new PopBackClickListener(this));
    }

    @Override
    public final void updateViews() {
        presetImage.setVisibility(View.VISIBLE);
    }

    public final SearchResultAdapter2 getListAdapter() {
        SearchResultAdapter2 adapter = null;
        if (listView == null) {
            return adapter;
        }
        // The HeaderViewListAdapter is unwrapped to reach the SearchResultAdapter2. Before
        // setAdapter, getAdapter gives null, and so does this method.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (SearchResultAdapter2) ((HeaderViewListAdapter) listView
                    .getAdapter()).getWrappedAdapter();
        } else {
            adapter = (SearchResultAdapter2) listView.getAdapter();
        }
        return adapter;
    }

    public final void refreshPlayState() {
        // With tracks present, the icon shows the device state only when the current track is in
        // this list; otherwise it shows the STOPPED icon.
        SearchResultAdapter2 adapter = getListAdapter();
        if (adapter != null) {
            List<AlbumInfo> list = adapter.getItems();
            if (list != null && list.size() > 0) {
                DeviceItem device = WAApplication.instance.activeDevice;
                // With no active device this returns before notifyDataSetChanged, so the rows are
                // not redrawn either.
                if (device == null) {
                    return;
                }
                PlayStatus status = device.playStatus;
                if (isCurrentSongInList()) {
                    updatePlayIcon(status.getState());
                } else {
                    updatePlayIcon("STOPPED");
                }
            }
            // This is also reached for an empty list, so the rows are redrawn even when the icon
            // is left alone.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        headerHelper.stop();
    }

    @Override
    public void update(Observable paramObservable, Object paramObject) {
        // Only a TYPE_FRAGMENT_HIDE source event triggers a refresh, and every other notification
        // is ignored. The refresh is posted, so it runs on handler's thread rather than the
        // notifier's.
        if (paramObject instanceof SourceEvent
                && ((SourceEvent) paramObject).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
            handler.post(new RefreshRunnable2(this));
        }
    }
}
