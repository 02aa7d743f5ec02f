/*
 * Shows one genre's What's New page as a list of up to three sections, filled by separate Tidal
 * requests. onCreateView reuses a cached root view, then sets up views and listeners.
 * onActivityCreated counts one request per section the genre has, sends them through the shared
 * SectionLoadCallback, and schedules a 20 second dismissal of the progress dialog. The callback
 * stores each section list here and, once the static reply count meets the total, posts the built
 * collections to the adapter. The click and adapter listeners read the stored lists, the genre and
 * the title to open track, genre or search pages.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalWhatsNewFragment extends TidalBaseFragment implements Observer {
    /**
     * These counters are static, so every instance shares them. onActivityCreated adds to
     * requestTotal and SectionLoadCallback adds to responseCount, and this class never resets
     * either.
     */
    static int requestTotal = 0;
    static int responseCount = 0;
    /**
     * Passed unchanged to each section request and to the queue's source URL; this class never
     * changes it from 0.
     */
    static int artist = 0;
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    private Resources resources = null;
    /**
     * Callbacks post their view work here and check it for null first.
     */
    Handler handler = new Handler();
    /**
     * Filled by SectionLoadCallback according to media type, and read by index in the item, track
     * and more callbacks.
     */
    List<TidalItem> playlists = null;
    List<TidalItem> albums = null;
    List<TidalItem> tracks = null;
    public ArtistItem genre = null;
    private ImageLoader2 imageLoader = null;
    ListView listView = null;
    TidalHomeAdapter adapter = null;
    View.OnClickListener backClickListener = new WhatsNewClickListener(this);
    /**
     * One callback serves all the section requests, so replies are told apart only by their media
     * type argument.
     */
    TrackListCallback loadCallback = new SectionLoadCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused root view is detached from its old
        // container before it is returned again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_tab_tidal_whatsnew, null);
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        // initViews runs first because bindListeners uses the buttons and adapter that it creates.
        this.initViews();
        this.bindListeners();
        super.initData();
        return this.rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.genre != null) {
            if (this.genre != null) {
                // The dialog stays until a reply path or the delayed dismissal closes it.
                WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
                // Dismiss the progress dialog if the requests take too long
                this.handler.postDelayed(new DismissLoadingRunnable(this), 20000L);
                this.setEmptyVisible(false);
                boolean hasPlaylists = false;
                boolean hasAlbums = false;
                boolean hasTracks = false;
                // For example, a genre with playlists and tracks but no albums adds 2 to
                // requestTotal and sends two requests.
                if (this.genre.hasPlaylists) {
                    ++requestTotal;
                    hasPlaylists = true;
                }
                if (this.genre.hasAlbums) {
                    ++requestTotal;
                    hasAlbums = true;
                }
                if (this.genre.hasTracks) {
                    ++requestTotal;
                    hasTracks = true;
                }

                // All sections are counted before any request is sent, so a reply that returns at
                // once still meets the full total.
                if (hasPlaylists) {
                    TidalApi2.fetchPagedItems("genres", this.genre.id, "playlists", "320x214", artist, this.loadCallback);
                }
                if (hasAlbums) {
                    TidalApi2.fetchPagedItems("genres", this.genre.id, "albums", "160x160", artist, this.loadCallback);
                }
                if (hasTracks) {
                    TidalApi2.fetchPagedItems("genres", this.genre.id, "tracks", "320x320", artist, this.loadCallback);
                }
            }
        } else {
            // Without a genre no request is sent and the empty view shows.
            this.setEmptyVisible(true);
        }
    }

    @Override
    public final void initViews() {
        this.resources = WAApplication.instance.getResources();
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.GONE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        this.listView = (ListView) this.rootView.findViewById(R.id.vlist);
        // setGenre must be called before the view is created, or the title stays unset.
        if (this.genre != null) {
            this.titleView.setText(this.genre.name);
        }

        View view = this.rootView;
        String emptyText = this.resources.getString(R.string.txt_msg_search_empty);
        // Each lookup is checked for null, so a layout without the empty text view still loads.
        if (view != null) {
            View emptyView = view.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        this.setEmptyVisible(false);

        // The adapter is made here, before bindListeners gives it listeners and before any section
        // reply posts items to it.
        this.imageLoader = new ImageLoader2(this.getActivity());
        this.adapter = new TidalHomeAdapter(this.getActivity());
        this.adapter.setImageLoader(this.imageLoader);
        this.listView.setAdapter(this.adapter);
    }

    static void showEmptyView(TidalWhatsNewFragment fragment) {
        fragment.setEmptyVisible(true);
    }

    static void hideEmptyView(TidalWhatsNewFragment fragment) {
        fragment.setEmptyVisible(false);
    }

    /**
     * The error state uses the same empty view, so it looks like the empty state.
     */
    static void showErrorView(TidalWhatsNewFragment fragment) {
        fragment.setEmptyVisible(true);
    }

    /**
     * A null genre is ignored, and any genre set earlier is kept.
     */
    public final void setGenre(ArtistItem genre) {
        if (genre != null) {
            this.genre = genre;
        }
    }

    @Override
    public final void bindListeners() {
        // Both buttons share one listener, which tells them apart by identity.
        this.moreButton.setOnClickListener(this.backClickListener);
        this.backButton.setOnClickListener(this.backClickListener);
        // The item listener handles picks in sections and more clicks; the tidal listener handles
        // track plays, track row options and the other more path.
        this.adapter.setItemListener(new WhatsNewItemCallback(this));
        this.adapter.setTidalListener(new WhatsNewMoreCallback(this));
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void update(Observable observable, Object data) {
        // On a fragment-hide event the adapter redraws its current items through the handler.
        // Every other event only reaches the base class.
        super.update(observable, data);

        if (data instanceof SourceEvent && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE &&
                this.handler != null && this.adapter != null) {
            this.handler.post(new AdapterNotifyRunnable(this));
        }
    }
}
