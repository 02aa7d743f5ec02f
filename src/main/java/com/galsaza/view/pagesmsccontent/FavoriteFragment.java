/*
 * Shows the favorites folder as a list topped by a header banner with play and queue buttons.
 * onCreate builds the image loader, onCreateView inflates the layout and has initViews wire up the
 * header, and onActivityCreated then calls refreshFavorites. refreshFavorites refreshes the
 * header, builds a new SearchResultAdapter3 from the folder's tracks and scrolls to the song the
 * active device is playing. The header play icon follows the device's play state only when its
 * current track is in the folder. A fragment-hide SourceEvent posts a RefreshRunnable to the
 * handler. The small listener classes in this package each hold this fragment and call back into
 * its package-private fields and methods.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;

import java.util.List;
import java.util.Observable;

public final class FavoriteFragment extends FavoriteBaseFragment {
    /**
     * Header row that initViews adds to the list; updatePlayButton and refreshHeader check it for
     * null to see whether the header has been built yet.
     */
    View headView = null;
    ImageView headBgView = null;
    ImageView playView = null;
    ImageView presetView = null;
    /**
     * Page title; QueueClickListener copies it into the playback context's url field.
     */
    String title = "";
    View fragmentView;
    Button backButton;
    Button moreButton;
    TextView titleView;
    ListView listView;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * runnables posted from update run there.
     */
    Handler handler = new Handler();
    /**
     * Created in onCreate and stopped in onPause; refreshHeader uses it to load the header cover.
     */
    ImageLoader2 imageLoader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // initViews looks up every child view from this root, so it has to run after this inflate.
        fragmentView = inflater.inflate(R.layout.frag_menu_favorite, null);

        initViews();
        // The listeners set here are the same ones bindListeners sets; initViews has already made
        // the more button invisible.
        moreButton.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        // The header's queue button stays hidden on this page; updateViews hides it again.
        presetView.setVisibility(View.GONE);
        return fragmentView;
    }

    /**
     * Besides finding views, this builds the header row. Because the header is added before
     * refreshFavorites sets an adapter, the list wraps that adapter in a HeaderViewListAdapter,
     * which onPageShown and QueueItemClickListener unwrap.
     */
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        listView = (ListView) fragmentView.findViewById(R.id.vlist);
        titleView = (TextView) fragmentView.findViewById(R.id.vtitle);
        backButton = (Button) fragmentView.findViewById(R.id.vback);
        moreButton = (Button) fragmentView.findViewById(R.id.vmore);

        title = getString(R.string.title_favourite);
        titleView.setText(title.toUpperCase());
        moreButton.setVisibility(View.INVISIBLE);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);

        // The header spans the full screen width and is two fifths as tall. For example, a screen
        // width of 1080 gives 1080 * 2 / 5 = 432 pixels, and integer division drops any remainder.
        AbsListView.LayoutParams headParam = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
        headView.setLayoutParams(headParam);
        headBgView = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
        playView = (ImageView) headView.findViewById(R.id.vplay);
        presetView = (ImageView) headView.findViewById(R.id.vpreset);
        // The play and queue buttons live inside the header row, so their listeners are attached
        // here rather than in bindListeners.
        playView.setOnClickListener(new PlayClickListener(this));
        presetView.setOnClickListener(new QueueClickListener(this));
        listView.addHeaderView(headView);
        if (fragmentView != null) {
            View emtyTextView = fragmentView.findViewById(R.id.emtpy_textview);
            if (emtyTextView != null) {
                ((TextView) emtyTextView).setText(R.string.empty_place_holder);
            }
        }
    }

    /**
     * Re-attaches the top-bar listeners; the more button gets a listener that ignores clicks.
     */
    @Override
    public final void bindListeners() {
        moreButton.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Rebuilds the whole page from the favorites folder and does nothing until initViews has found
     * the list. Each call makes a new adapter instead of updating the old one. Its more callback
     * opens the song options menu, and its item callback replaces the device queue starting at the
     * tapped row.
     */
    public final void refreshFavorites() {
        if (listView != null) {
            refreshHeader();
            List<AlbumInfo> lstSrc = favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default");
            // refreshHeader has already run this same empty check, so the empty view ends in the
            // same state.
            if (lstSrc.size() == 0) {
                setEmptyViewVisible(fragmentView, true);
            } else {
                setEmptyViewVisible(fragmentView, false);
            }

            SearchResultAdapter3 adapter3 = new SearchResultAdapter3(this.getActivity());
            adapter3.setViewMode(com.galsaza.adapter.ListStyle.FAVORITE);
            adapter3.setSongs(lstSrc);
            adapter3.setMoreCallback(new ListItemSelectListener(this));
            adapter3.setItemCallback(new QueueItemClickListener(this));

            listView.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();
            listView.postInvalidate();

            //got to specific index
            DeviceItem ds = WAApplication.instance.activeDevice;
            if (ds != null) {
                // Finds the row holding the URI the active device is playing, so the list can jump
                // and scroll to it.
                int currIndex = adapter3.indexOfSong(ds.playStatus.getPlayUri());
                // If selecting that row throws, the row before it is tried; a second failure is
                // swallowed so that scrolling errors do not stop the refresh.
                try {
                    listView.setSelection(currIndex);
                    listView.smoothScrollToPosition(currIndex);
                } catch (Exception e) {
                    try {
                        listView.setSelection(currIndex - 1);
                        listView.smoothScrollToPosition(currIndex - 1);
                    } catch (Exception e2) {

                    }
                }
            }
        }
    }

    /**
     * Updates the header banner and play icon from the folder and the active device. With tracks
     * but no active device, only the empty view is hidden. With no tracks, the list is hidden once
     * the header exists and the empty placeholder text is shown.
     */
    private void refreshHeader() {
        List<AlbumInfo> lstSrc = favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default");
        if (lstSrc.size() == 0) {
            setEmptyViewVisible(fragmentView, true);
        } else {
            setEmptyViewVisible(fragmentView, false);
        }
        if (lstSrc.size() > 0) {
            DeviceItem des = WAApplication.instance.activeDevice;
            if (des != null) {
                final PlayStatus status = des.playStatus;
                listView.setVisibility(View.VISIBLE);
                // The device's own state drives the icon only when its current track is a
                // favorite; otherwise the icon shows the stopped state.
                if (isCurrentSongFavorite()) {
                    updatePlayButton(status.getState());
                } else {
                    updatePlayButton("STOPPED");
                }
                // The banner shows the cover of the folder's first track, with global_banner as
                // the placeholder; CoverImageCallback draws both the placeholder and the loaded
                // image.
                AlbumInfo AlbumInfo = favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default").get(0);
                final ImageLoadCallback icon = new CoverImageCallback(this);
                imageLoader.displayImage(AlbumInfo, headBgView, R.drawable.global_banner, icon);
            }
        } else {
            if (headView != null) {
                listView.setVisibility(View.GONE);
            }
            if (fragmentView != null) {
                View emtyTextView = fragmentView.findViewById(R.id.emtpy_textview);
                if (emtyTextView != null) {
                    ((TextView) emtyTextView).setText(R.string.empty_place_holder);
                }
            }
            setEmptyViewVisible(fragmentView, true);
        }
    }

    /**
     * Maps a play-state string to the header icon: STOPPED and PAUSED_PLAYBACK both get the pause
     * drawable, and PLAYING gets the play drawable. Any other string leaves the icon as it is, and
     * nothing happens before the header exists.
     */
    void updatePlayButton(String playing) {
        if (headView != null) {
            if (playing.equals("STOPPED")) {
                playView.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            } else if (playing.equals("PLAYING")) {
                playView.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            } else if (playing.equals("PAUSED_PLAYBACK")) {
                playView.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    /**
     * A track matches only when artist, album and title are all equal. A null field on the current
     * track matches only a null field.
     */
    final boolean isCurrentSongFavorite() {
        DeviceItem deviceInfo = WAApplication.instance.activeDevice;
        if (deviceInfo == null) {
            return false;
        }

        PlayStatus curStatus = deviceInfo.playStatus;
        if (curStatus == null) {
            return false;
        }

        // This matches on text fields, whereas syncPlayButton matches on play URI, so the two can
        // decide differently for the same track.
        String currArtist = curStatus.albumInfo.artist;
        String currAlbum = curStatus.albumInfo.album;
        String currSong = curStatus.albumInfo.title;
        // Returns true on the first match; an empty folder gives false.
        for (int i = 0; i < favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default").size(); i++) {
            AlbumInfo albumInfo = favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default").get(i);

            if ((TextUtils.equals(currArtist, albumInfo.artist))
                    && (TextUtils.equals(currAlbum, albumInfo.album))
                    && (TextUtils.equals(currSong, albumInfo.title))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when the page comes back into view. It removes the current page entry from
     * pageStack.entries, refreshes the header, and redraws the existing adapter instead of
     * building a new one.
     */
    @Override
    public final void onPageShown() {
        super.onPageShown();
        SearchResultAdapter3 adapter = null;
        // With a header view added, the list's adapter is a HeaderViewListAdapter, so the
        // SearchResultAdapter3 inside it is unwrapped first.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (SearchResultAdapter3) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (SearchResultAdapter3) listView.getAdapter();
        }

        SearchResultAdapter3 adapter2 = adapter;
        pageStack.entries.remove(pageStack.current);
        refreshHeader();
        // This relies on onActivityCreated having already set an adapter through refreshFavorites.
        adapter2.notifyDataSetChanged();
    }

    /**
     * The first fill of the list happens here, after onCreate has made the image loader and
     * onCreateView has built the views.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshFavorites();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader2(getActivity());
        // Loaded images are sized to the full screen width and the header-height dimension
        // resource.
        imageLoader.setImageSize(WAApplication.instance.screenWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        com.galsaza.utils.InputMethodLeakFixer.clearInputMethodViews(getActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the loader's pending work while the page is paused.
        if (imageLoader != null)
            imageLoader.stop();
    }

    @Override
    public final void updateViews() {
        presetView.setVisibility(View.GONE);
    }

    /**
     * Observer callback that reacts only to fragment-hide events. The refresh is posted to the
     * handler rather than run here, so it runs on the handler's thread whichever thread notifies.
     */
    @Override
    public final void update(Observable observable, Object data) {
        if (data instanceof SourceEvent) {
            SourceEvent evnet = (SourceEvent) data;
            if (evnet.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                if (handler != null) {
                    handler.post(new RefreshRunnable(this));
                }
            }
        }
    }

    /**
     * Sets the header icon from the device's state when its current play URI equals any favorite's
     * play URI, and to the stopped state otherwise. Without an active device it does nothing.
     */
    public final void syncPlayButton() {
        DeviceItem currentDevice = WAApplication.instance.activeDevice;
        if (currentDevice != null) {
            PlayStatus ps = currentDevice.playStatus;
            boolean inSyn = false;
            for (int i = 0; i < favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default").size(); i++) {
                if (ps.albumInfo.playUri.equals(favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default").get(i).playUri)) {
                    inSyn = true;
                    break;
                }
            }

            if (inSyn) {
                String state = ps.getState();
                updatePlayButton(state);
            } else {
                String state = "STOPPED";
                updatePlayButton(state);
            }
        }
    }

    private Resources resources = null;
}
