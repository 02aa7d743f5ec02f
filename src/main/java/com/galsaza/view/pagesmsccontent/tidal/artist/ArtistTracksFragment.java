/*
 * Shows one artist's page: a header with artwork and favourite, preset and play buttons, above a
 * list grouped into Tracks, Albums, EPs and singles, and Compilations sections. setSource stores
 * the artist and resets the shared response counters. onCreateView then builds the views and wires
 * the listeners. onActivityCreated fires four section requests, and SectionLoadCallback merges
 * their answers into collections once all have replied. Callbacks hand their work to small
 * Runnable tasks posted on the fragment's handler, and those tasks read and write the fragment's
 * package-private fields directly.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class ArtistTracksFragment extends TidalBaseFragment implements Observer {
    /** タイトルテキストフィールド */
    TextView titleView = null;

    /** タイトルバーの「戻る」ボタン */
    Button backButton = null;
    
    /** タイトルバーの「その他」ボタン */
    Button moreButton = null;
    
    /** UIスレッドハンドラ */
    Handler handler = new Handler();
    
    /** Artistタイトルタイプ情報 */
    ArtistItem artist = null;
    
    /**
     * Taken from the application, not the activity, in initViews; the please-wait text in
     * onActivityCreated and ViewClickListener is read from it.
     */
    Resources resources = null;
    
    /** リストのヘッダ */
    View headerView = null;
    
    /** リストのヘッダの画像ビュー */
    ImageView headerImage = null;
    
    /** リストのヘッダの「お気に入り」ボタン */
    Button heartButton = null;
    
    /** リストのヘッダの「プリセット」ボタン */
    Button presetButton = null;
    
    /** リストのヘッダの「再生」ボタン */
    Button playButton = null;
    
    /** 画像キャッシャー */
    ImageLoader2 imageLoader = null;
    
    /** リストビュー */
    ListView listView = null;
    
    /** リストビューのアダプタ */
    TidalHomeAdapter adapter = null;
    
    /** このコンテンツが現在お気に入りに入ってるか */
    boolean favorite = false;
    
    private static int loadCount = 0;
    /**
     * Static, so it is shared by every instance; it counts section responses, errors included,
     * since the last setSource, and SectionLoadCallback builds the list once it reaches
     * requestTotal.
     */
    static int responseCount = 0;
    /**
     * Set to 4 by setSource to match the four section requests issued in onActivityCreated.
     */
    static int requestTotal = 0;

    /** タイダルユーザ情報 */
    TrackInfo currentUser = null;
    
    /** 表示モード */
    String ownerType = "";
    
    /** タイダルと通信するリスナ達 */
    View.OnClickListener clickListener = null;
    /**
     * Last list delivered to TracksLoadResult, which scans it for this artist's id to decide the
     * favourite state.
     */
    List<TidalItem> loadedTracks = null;
    /**
     * Passed to TidalApi2.removeFavorite by the heart button in ViewClickListener when favorite is
     * true.
     */
    CoverUrlCallback removeFavoriteCallback = null;
    /**
     * Passed to TidalApi2.addFavorite by the heart button in ViewClickListener when favorite is
     * false.
     */
    CoverUrlCallback addFavoriteCallback = null;
    /**
     * A TracksLoadCallback; a list it receives goes through TracksLoadResult, which sets favorite
     * and redraws the heart icon.
     */
    TrackListCallback listLoadCallback = null;
    /**
     * One instance is shared by all four section requests; the title argument of each response
     * tells it which list field to fill.
     */
    TrackListCallback sectionLoadCallback = null;
    
    /** リストビューのアイテムを表示されるのに使うデータ */
    List<TidalItem> tracks = null;
    /**
     * Each of these stays null until its section answers; an error leaves it null, and a null list
     * drops that section from the combined list.
     */
    List<TidalItem> albums = null;
    List<TidalItem> epsAndSingles = null;
    List<TidalItem> compilations = null;
    
    /**
     * コンストラクタ
     */
    public ArtistTracksFragment() {
        super();
        titleView = null;
        moreButton = null;
        backButton = null;
        
        artist = null;
        
        tracks = null;
        albums = null;
        epsAndSingles = null;
        compilations = null;

        // Listeners and callbacks are built once per instance and hold only a reference to this
        // fragment, so they survive view re-creation in onCreateView.
        clickListener = new ViewClickListener(this);
        removeFavoriteCallback = new LoadCallbackArtists(this);
        addFavoriteCallback = new LoadCallbackGenres(this);
        listLoadCallback = new TracksLoadCallback(this);
        sectionLoadCallback = new SectionLoadCallback(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // 最初の作り
        if (rootView == null) {
            // Inflated only on the first call; later calls reuse rootView and detach it from its
            // old parent, because a view can belong to only one parent at a time.
            rootView = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, null);
        }
        else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        // initView runs again on every onCreateView; the header view is added to the list only
        // once.
        initViews();
        // Must follow initViews, which assigns the moreButton, backButton and adapter that
        // bindListeners uses.
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public final void initViews() {
        
        resources = WAApplication.instance.getResources();
        
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button is shown with a search icon; ViewClickListener opens TidalSearchFragment
        // when it is tapped.
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        
        listView = (ListView) rootView.findViewById(R.id.vlist);

        // artist is normally set by setSource before the view exists; without it the title text
        // stays as in the layout.
        if (artist != null) {
            titleView.setText(artist.name);
        }
        
        // 空の場合に表示するテキスト
        View root = rootView;
        // Each lookup is null-checked, so a layout without the empty text view just skips setting
        // the text.
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        // Kept hidden here; onActivityCreated shows it when there is no artist, and
        // LoadFinishChecker shows it when every section is empty.
        showEmptyView(false);
        
        // リストビュー作成
        imageLoader = new ImageLoader2(getActivity());
        // createListHeaderView loads the artwork only when setData has given an artist.
        if (headerView == null) {
            // SectionLoadCallback removes this header again when the tracks section comes back
            // null.
            headerView = createListHeaderView(getActivity());
            // The header is added before setAdapter, an order that older Android versions require
            // for ListView headers.
            listView.addHeaderView(headerView);
        }

        // アダプタ作成
        TidalSettings.getInstance();
        // ViewClickListener later reads this user's userId and sessionId for the favourite
        // requests.
        currentUser = TidalSettings.loadUser();
        // A fresh adapter is created on each call, so it shows nothing until a ListRefresher sets
        // its items.
        adapter = new TidalHomeAdapter(getActivity());
        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);
    }

    /**
     * リストのヘッダビューを作成して返す
     * 
     * @param context
     *            コンテキスト
     */
    private View createListHeaderView(Context context) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View h = inflater.inflate(R.layout.item_album_header_001, null);
        
        int width = WAApplication.instance.screenWidth;
        // The header is full screen width and two fifths of it tall; for example, a 1080 px wide
        // screen gives a 1080 × 432 header.
        int height = WAApplication.instance.screenWidth * 2 / 5;
        // ListView expects AbsListView.LayoutParams on its children, header views included.
        h.setLayoutParams(new AbsListView.LayoutParams(width, height));
        
        headerImage = (ImageView) h.findViewById(R.id.vcontent_header_img);
        heartButton = (Button) h.findViewById(R.id.vheart);
        presetButton = (Button) h.findViewById(R.id.vpreset);
        playButton = (Button) h.findViewById(R.id.vplay);
        
        // This default drawable shows until ArtworkSetter loads the real artwork, and
        // HeaderImageReset restores it if the lookup fails.
        headerImage.setImageResource(
                R.drawable.sourcemanage_tidalhome_014);

        if (artist != null) {
            // Only the artist's cover URL is fetched here; ArtworkCallback posts the result back
            // onto the fragment's handler.
            TidalApi2.loadArtist("" + artist.id, new ArtworkCallback(this));
        }
        
        heartButton.setVisibility(View.VISIBLE);
        heartButton.setOnClickListener(clickListener);
        
        playButton.setOnClickListener(clickListener);
        
        presetButton.setOnClickListener(clickListener);
        return h;
    }

    @Override
    public final void bindListeners() {
        
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        
        // 行をタップしたイベントをハンドリングする
        adapter.setItemListener(new ItemClickListener(this));
        
        // ハートや再生ボタンをタップしたイベントをハンドリングする
        adapter.setTidalListener(new ListItemListener(this));
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // 表示内容のデータ取得
        if (artist != null) {
            if (artist != null) {
                // The progress dialog goes up before the four requests, and LoadingDismisser hides
                // it after 15 seconds even if some responses never arrive.
                WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
                handler.postDelayed(new LoadingDismisser(this), 15000L);
                
                showEmptyView(false);

                // リストのおのおののセクションのデータ取得
                TidalApi2.fetchTracksPage("artists", "" + artist.id, "320x320", "Tracks", 0, "50", sectionLoadCallback);
                TidalApi2.loadFilteredAlbums("artists", "" + artist.id, "160x160", "ALBUMS", 0, sectionLoadCallback);
                TidalApi2.loadFilteredAlbums("artists", "" + artist.id, "160x160", "EPSANDSINGLES", 0, sectionLoadCallback);
                TidalApi2.loadFilteredAlbums("artists", "" + artist.id, "160x160", "COMPILATIONS", 0, sectionLoadCallback);
            }
            
            // ハートボタンを変える
            if (handler != null) {
                handler.post(new FavoritesHandler(this));
            }
        }
        else {
            // 表示するデータがない場合は空表示
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        
        // The base class handles the event first; here only a fragment-hide event re-sets the
        // adapter's current items and redraws them through ListRefresher, which also refreshes the
        // play state.
        super.update(observable, data);
        
        // フラグメントが隠される時、リストを更新する
        if (data instanceof SourceEvent) {
            SourceEvent event = (SourceEvent) data;
            if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                if (adapter != null) {
                    List<TidalCollection> cs = adapter.getItems();
                    if (handler != null) {
                        handler.post(new ListRefresher(this, cs));
                    }
                }
            }
        }
    }

    /**
     * 音楽リストを再生させる
     * 
     * @param position 0から始まる位置
     */
    void playFrom(int position) {
        
        List<TidalItem> tracks = this.tracks;
        // Nothing is queued while the tracks section is missing or empty.
        if (tracks == null || tracks.size() <= 0) {
            return;
        }
        
        int count = tracks.size();
        ArrayList<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for(int i = 0; i < count; i++) {
            TidalItem tidalItem = tracks.get(i);
            AlbumInfo track = TidalItem.toTrackInfo(tidalItem);
            list.add(track);
        }
        // The title is read back from the title view, which initViews filled with the artist name.
        String title = titleView.getText().toString();
        // The top-tracks URL is built with offset 0 and stored in the metadata object together
        // with the title, the literal "Tidal" and false.
        String url = TidalUrls.getTopTracksUrl("artists", "" + artist.id, 0);
        a_2 metaInfo = new a_2();
        metaInfo.b = title;
        metaInfo.c = "Tidal";
        metaInfo.d = url;
        metaInfo.j = false;

        // position indexes into tracks and marks where playback starts: 0 from the header play
        // button, or a row position passed in from ListItemListener.
        DlnaQueueHelper.replaceQueue(metaInfo, list, position);
        showLoadingThenDismiss();
    }

    /**
     * 指定コンテントの再生状態を調べる
     * 
     * @return 再生状態
     */
    boolean isCurrentTrackPlaying() {
        // Returns true when any loaded track matches the device's current track by exact string
        // equality on title, album and artist. It does not check whether the device is playing;
        // updatePlayState reads that separately.
        DeviceItem device = WAApplication.instance.activeDevice;
        if (device == null) return false;
        PlayStatus playStatus = device.playStatus;

        // 自フラグメントの曲一覧と再生中の曲を、タイトル・アルバム・アーティストで比較する
        boolean result = false;
        List<TidalItem> tracks = this.tracks;
        int count = tracks.size();
        for(int i = 0; i < count; i++) {
            AlbumInfo track = tracks.get(i);
            if(playStatus.albumInfo.title.equals(track.title)) {
                if(playStatus.albumInfo.album.equals(track.album)) {
                    if(playStatus.albumInfo.artist.equals(track.artist)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        
        return result;
    }

    /**
     * このフラグメントのデータを設定する
     * 
     * @param sourceItem アイテム
     * @param ownerType 表示モード
     */
    public void setSource(ArtistItem sourceItem, String ownerType) {
        this.ownerType = ownerType;
        
        // Resetting the static counters assumes setSource runs before onActivityCreated sends the
        // four section requests.
        responseCount = 0;
        requestTotal = 4;
        
        this.artist = sourceItem;
    }

    /**
     * プレイ状態を更新
     */
    public void updatePlayState() {
        List<TidalItem> tracks = this.tracks;
        if (tracks != null && tracks.size() > 0) {
            DeviceItem device = WAApplication.instance.activeDevice;
            if (device == null) {
                return;
            }
            PlayStatus playStatus = device.playStatus;
            
            // 再生中
            if(isCurrentTrackPlaying()) {
                String playerState = playStatus.getState();
                handler.post(new ResultsCallback(this, playerState));
            }
            // Stopped
            else {
                handler.post(new ResultsCallback(this, "STOPPED"));
            }
        }
        
        // The adapter is redrawn even when no tracks are loaded or there is no active device path
        // through the block above.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
