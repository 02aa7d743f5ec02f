/*
 * Shows one channel's songs under a header image with preset and play buttons, in a
 * pull-to-refresh list that loads further pages from the end. setChannel must be called before the
 * view is built, because initViews and onActivityCreated read channel directly. The first
 * onActivityCreated after onCreate loads the header image and the first page; later ones restore
 * the songs cached in onPause and onStop. The package-visible paging fields are shared with
 * SearchCallback, the click listeners and the posted runnables, which update the adapter through
 * handler.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.p;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.douban.list.ChannelInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.PagedSongsCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class TtpodContentFragment extends FavoriteBaseFragment {

    PTRListView listView;
    Button backButton;
    TextView titleView;
    ImageView headerImage;
    Button presetButton;
    Button playButton;
    SongListAdapter2 adapter = null;
    ImageLoader2 imageLoader = null;
    TextView emptyView = null;
    /**
     * Snapshot of the adapter's list, taken in onPause and onStop and restored when the view is
     * rebuilt without a new onCreate.
     */
    List<AlbumInfo> cachedSongs = null;
    Handler handler = new Handler();
    ChannelInfo channel = null;
    /**
     * Page number starting at 1 and sent to MusicApi. The refresh listener and SearchCallback
     * increment it, a failed load resets it to 1, and it is saved in instance state.
     */
    int searchPage = 1;
    /**
     * Set by loadData while a request is outstanding. Further loadData calls do nothing until a
     * callback or lifecycle method clears it.
     */
    boolean loading = false;
    /**
     * True only between onCreate and the first onActivityCreated, which uses it to choose between
     * a fresh load and restoring cachedSongs.
     */
    private boolean firstLoad = false;
    private final int pageSize = 50;
    int responseCount = 0;
    int totalCount = 0;
    int totalPages = 0;
    /**
     * Raw entries from every page received so far. SearchCallback converts the whole list each
     * time it shows results.
     */
    List<AlbumEntry> loadedSongs = new ArrayList<AlbumEntry>();
    /**
     * The list currently shown, set by UpdateListRunnable. It is used to filter duplicates and to
     * restore the list after a failed load.
     */
    List<AlbumInfo> displayedSongs = new ArrayList<AlbumInfo>();
    boolean hasMore = false;
    private Resources resources = null;
    PagedSongsCallback loadCallback = new SearchCallback(this);

    public TtpodContentFragment() {
    }

    //-------------------------------------
    // Get instance of view elements
    //-------------------------------------
    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        // The header height is two fifths of the screen width, so a screen 1080 wide gives a
        // header 432 high.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
        header.setLayoutParams(params);
        headerImage = (ImageView) header.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) header.findViewById(R.id.vpreset);
        playButton = (Button) header.findViewById(R.id.vplay);

        //------- init content views--------
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        emptyView = (TextView) rootView.findViewById(R.id.vlabelempty);
        emptyView.setVisibility(View.GONE);

        //-------- setup UI -------
        listView.getRefreshableView().addHeaderView(header);
        titleView.setText(getString(R.string.title_ttpod));
        listView.setMode(p.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xFFFFFFFF));

        // channel must already be set; this replaces the fixed title set above.
        titleView.setText(channel.name.toUpperCase());
        listView.getRefreshableView().setScrollingCacheEnabled(false);
        adapter = new SongListAdapter2(getActivity());
        listView.setAdapter(adapter);
        adapter.setMoreCallback(new ListChangeListener(this));
        adapter.setSongCallback(new ItemPlayListener(this));
    }

    @Override
    public void bindListeners() {
        listView.setOnRefreshListener(new PullRefreshListener(this));
        backButton.setOnClickListener(new PopBackClickListener(this));
        presetButton.setOnClickListener(new LoadSongsClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
    }

    @Override
    public void initData() {
        presetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Layout resource
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_content_ttpod;
    }

    //-------------------------------------
    // Manage lifecycle
    //-------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only searchPage is restored, so the first load after recreation requests the saved page
        // rather than page 1.
        if (savedInstanceState != null) {
            searchPage = savedInstanceState.getInt("mSearchPage");
            loading = false;
        }
        imageLoader = new ImageLoader2(getActivity());
        imageLoader.setImageSize(WAApplication.instance.screenWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));
        firstLoad = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loading = false;
        // When onCreate has not run since the last view creation, the cached list is reused
        // instead of reloading.
        if (firstLoad == false) {
            if (cachedSongs != null) {
                adapter.setSongs(cachedSongs);
                adapter.notifyDataSetChanged();
            }
        } else {
            setActive(true);
            String imageUrl = channel.imageUrl;
            HeaderImageCallback callback = new HeaderImageCallback(this);
            imageLoader.displayImage(imageUrl, headerImage, R.drawable.global_banner, callback);
            firstLoad = false;
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        if (imageLoader != null) {
            imageLoader.stop();
        }
        super.onPause();
        // The list is cached after image loading stops; onStop repeats both steps.
        cachedSongs = adapter.getSongs();
    }

    @Override
    public void onStop() {
        if (imageLoader != null) {
            imageLoader.stop();
        }
        super.onStop();
        cachedSongs = adapter.getSongs();
    }

    //保存翻页状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mSearchPage", searchPage);
        loading = false;
    }

    //-------------------------------------
    // Utilities
    //-------------------------------------
    void updatePlayButton(String pState) {
        // STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING shows the play
        // drawable. Any other state leaves the background unchanged.
        if (pState.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (pState.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (pState.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Requests page searchPage of the channel unless a request is already running. A first-page
     * load (pLoadMore false) also shows the progress dialog and schedules a Timer that hides it
     * after 15 seconds. With no source, the empty view is shown and nothing is requested.
     */
    final void loadData(boolean pLoadMore) {
        if (WAApplication.instance.getSource() == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (!loading) {
                loading = true;
                if (!pLoadMore) {
                    WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
                    new Timer().schedule(new LoadingTimeoutTask(this), 15000);
                }
                // responseCount holds the last curpage reported and totalCount the number of
                // entries received. When they are equal and nonzero, for example both 40,
                // NoMoreResultsRunnable runs instead of a request, and it clears loading.
                if (responseCount == totalCount && responseCount != 0) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new NoMoreResultsRunnable(this));
                    }
                } else {
                    MusicApi.loadChannelSongs(channel.id, searchPage, loadCallback);
                }
            }
        }
    }

    /**
     * 检查当前正在播放的项目是否属于当前页
     */
    final boolean isCurrentPlaying() {
        boolean ret = false;
        DeviceItem selectedItem = WAApplication.instance.activeDevice;
        if (selectedItem != null) {
            PlayStatus mPlayStatus = selectedItem.playStatus;
            List<AlbumInfo> songs = adapter.getSongs();
            for (int i = 0; i < songs.size(); i++) {
                AlbumInfo item = songs.get(i);
                // A song matches only when title, album and artist all equal those of the device's
                // current track; the first match ends the scan.
                if (mPlayStatus.albumInfo.title.equals(item.title)) {
                    if (mPlayStatus.albumInfo.album.equals(item.album)) {
                        if (mPlayStatus.albumInfo.artist.equals(item.artist)) {
                            ret = true;
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 对外接口，设置频道
     */
    public final void setChannel(ChannelInfo ch) {
        // A null channel is ignored and the previous one is kept.
        if (ch != null) {
            this.channel = ch;
        }
    }

    //-------------------------------------
    // Update UI
    //-------------------------------------
    public void refreshPlayState() {
        if (adapter != null) {
            if (adapter.getSongs().size() > 0) {
                DeviceItem selectedItem = WAApplication.instance.activeDevice;
                if (selectedItem == null)
                    return;
                PlayStatus mPlayStatus = selectedItem.playStatus;
                // When the device is playing something outside this list, the button is drawn as
                // STOPPED. With no active device the method returns before notifyDataSetChanged.
                boolean iscur = isCurrentPlaying();
                if (iscur) {
                    updatePlayButton(mPlayStatus.getState());
                } else {
                    updatePlayButton("STOPPED");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //-------------------------------------
    // Observer
    //-------------------------------------
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only TYPE_FRAGMENT_HIDE events trigger a refresh, and it is posted through handler
        // rather than run inline.
        if (data instanceof SourceEvent) {
            SourceEvent evt = (SourceEvent) data;
            if (evt.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                handler.post(new RefreshViewRunnable(this));
            }
        }
    }
}
