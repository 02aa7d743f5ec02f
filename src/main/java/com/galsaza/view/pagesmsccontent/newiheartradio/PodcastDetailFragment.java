/*
 * Shows one podcast show: a list of its episodes under a header image with play and preset
 * buttons, filled asynchronously and kept in step with the active device's playback. setStation
 * must come first, because initViews and onActivityCreated read the station. onCreateView builds
 * or reuses the views. onActivityCreated then installs the SearchResultAdapter, starts the header
 * image load and the progress dialog, and asks IHeartApi2.loadTalkShow for episodes. Results
 * return through StationLoadCallback, PostListRunnable and UpdateListRunnable, which fill the
 * adapter and call refreshPlayState.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.iheart.IHeartApi2;
import com.galsaza.iheart.StationListListener;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.adapters.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.track.CategoryItem;
import com.galsaza.model.iheartradio.data.episode.EpisodeItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

public final class PodcastDetailFragment extends FavoriteBaseFragment {
    public View fragmentView = null;
    public ListView listView = null;
    public View headerView = null;
    public TextView titleView = null;
    public Button backButton = null;
    public Button moreButton = null;
    public ImageView headerImage = null;
    private Button presetButton = null,
            playButton = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment; list updates and state refreshes all go through it.
     */
    public Handler handler = new Handler();
    /**
     * Assigned by setStation. Its title, imageUrl and id are read without null checks in
     * initViews, onActivityCreated, both play paths and PresetClickListener.
     */
    CategoryItem station = null;
    private final int maxSize = 50;
    /**
     * Created in onActivityCreated and stopped in onPause.
     */
    public ImageLoader2 imageLoader = null;
    private Resources resources = null;
    /**
     * One shared callback instance, passed to loadTalkShow, that hands loaded episodes or a
     * failure back to this fragment.
     */
    StationListListener loadCallback = new StationLoadCallback(this);

    /**
     * The inflated view is kept across view re-creation. When reused, it is first detached from
     * its previous parent, because a View that still has a parent cannot be attached to another
     * container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(fragmentView == null){
            fragmentView = inflater.inflate(R.layout.frag_niheartradio_search_podcasts_showdetails, null);
        } else {
            final ViewParent parent=fragmentView.getParent();
            ((ViewGroup)parent).removeView(fragmentView);
        }

        // initViews must run before the listeners below are set, because it is what looks up
        // moreButton, backButton and presetButton.
        initViews();
        moreButton.setOnClickListener(new MoreClickListener(this));
        backButton.setOnClickListener(new PopBackClickListener(this));
        presetButton.setVisibility(View.VISIBLE);

        return fragmentView;
    }

    /**
     * Runs after onCreateView, so listView and headerImage already exist when the adapter and
     * image are installed here.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /** 初始化imageLoader **/
        imageLoader = new ImageLoader2(getActivity());
        final int width=WAApplication.instance.screenWidth;
        /** 设置图片的宽高 **/
        final int height=(int) this.getResources().getDimension(R.dimen.ttpod_header_height);
        // The header image is requested at the full screen width and the height from the header
        // dimension resource.
        imageLoader.setImageSize(width, height);
        /** listView初始化，监听 **/
        final ListView listView=PodcastDetailFragment.this.listView;
        final SearchResultAdapter adapter=new SearchResultAdapter(getActivity());
        adapter.setMoreListener(new EmptyActionCallback(this));
        adapter.setItemListener(new ItemPlayCallback(this));
        // initViews already added a header, so the ListView wraps this adapter in a
        // HeaderViewListAdapter; getListAdapter unwraps it again.
        listView.setAdapter(adapter);
        headerImage.setImageResource(R.drawable.global_banner);
        final String posterLink = station.imageUrl;
        /** 图片加载 **/
        final ShowImageCallback callback=new ShowImageCallback(this);
        // The banner drawable is set first and also passed as the placeholder, so the header shows
        // the banner while the poster loads.
        imageLoader.displayImage(posterLink, headerImage,R.drawable.global_banner,callback);
        // 初始化progressBar
        WAApplication.instance.showProgress(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
        /** 15秒后关闭加载框 **/
        handler.postDelayed(new HideLoadingRunnable(this), 15000);
        /** 设置隐藏 **/
        setEmptyVisible(false);
        // The request is started last, after the adapter exists, because StationLoadCallback drops
        // results when getListAdapter returns null. The progress dialog is hidden by that callback
        // on either outcome, or by HideLoadingRunnable after 15000 ms.
        IHeartApi2.loadTalkShow(station.id, loadCallback);
    }

    /**
     * 初始化views
     */
    @Override
    public final void initViews() {
        // Reads station.title, so setStation must already have been called.
        resources = WAApplication.instance.getResources();
        listView = (ListView)fragmentView.findViewById(R.id.vlist);
        titleView = (TextView)fragmentView.findViewById(R.id.vtitle);
        backButton =(Button)fragmentView.findViewById(R.id.vback);
        moreButton =(Button)fragmentView.findViewById(R.id.vmore);
        //设置标题
        titleView.setText(station.title.toUpperCase());

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        // 初始化header 设置监听
        if(headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        }
        /** 预设 动态重设高度 根据不同屏幕 **/
        headerView.setLayoutParams(new ListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth* 2/ 5));
        headerImage = (ImageView)headerView.findViewById(R.id.vcontent_header_img);
        presetButton = (Button)headerView.findViewById(R.id.vpreset);
        playButton = (Button)headerView.findViewById(R.id.vplay);
        /** 播放动作切换监听 **/
        final PlayToggleListener playToggleListener=new PlayToggleListener(this);
        playButton.setOnClickListener(playToggleListener);
        // 预设按钮按下状态
        final PresetClickListener presetClickListener=new PresetClickListener(this);
        presetButton.setOnClickListener(presetClickListener);
        // Without this check, every view re-creation would add another copy of the header to the
        // same list.
        if(listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        // The empty-state text view is optional in the layout; when it is present, it gets the
        // no-songs label.
        if(fragmentView!=null) {
            final View view=fragmentView.findViewById(R.id.emtpy_textview);
            if(view!=null) {
                final TextView forShowText=(TextView)view;
                forShowText.setText(R.string.my_music_no_songs_label);
            }
        }
    }

    /**
     * If the device's current track is one of this show's episodes, this cycles its state;
     * otherwise it starts the show from its first listed episode. It does nothing without an
     * active device.
     */
    static void togglePlay(PodcastDetailFragment fragment) {
        final DeviceItem currentDevice=WAApplication.instance.activeDevice;
        /** 设备播放状态 **/
        if (currentDevice != null) {
            PlayStatus status = currentDevice.playStatus;
            //判断是否播放
            if(fragment.isPlayingStation()) {
                /** 状态切换 **/
                final String currentPlayerState = status.getState();
                String newPlayerState = currentPlayerState;
                // STOPPED and PAUSED_PLAYBACK go to PLAYING via play(), and PLAYING goes to
                // PAUSED_PLAYBACK via pause(). Any other state is kept unchanged but is still
                // written back and shown.
                if (currentPlayerState.equals("STOPPED")) {
                    newPlayerState = "PLAYING";
                    WAApplication.instance.getSource().play();
                }else if (currentPlayerState.equals("PLAYING")) {
                    newPlayerState = "PAUSED_PLAYBACK";
                    WAApplication.instance.getSource().pause();
                }else if (currentPlayerState.equals("PAUSED_PLAYBACK")) {
                    newPlayerState = "PLAYING";
                    WAApplication.instance.getSource().play();
                }

                // The new state is stored in the device's PlayStatus and shown on the button right
                // away, without waiting for a refresh.
                status.setState(newPlayerState);
                fragment.updatePlayButton(newPlayerState);

            }else {
                final SearchResultAdapter adapter=fragment.getListAdapter();

                // An empty list leaves nothing to start. Otherwise the first item is queued the
                // same way ItemPlayCallback queues a tapped episode.
                if (adapter != null && adapter.getItems().size() > 0) {
                    /** 播放的项 **/
                    final EpisodeItem ep=(EpisodeItem)adapter.getItems().get(0);
                    final AlbumInfo albumInfo=EpisodeItem.toAlbumInfo(ep);
                    final String createStationLink=String.format("https://api2.iheart.com/api/v1/talk/createStation/showId/%s/startEpisodeId/%s", ep.showId, ep.episodeId);
                    final a_2 media = new a_2();
                    final List<AlbumInfo> tracks=Arrays.asList(new AlbumInfo[]{albumInfo});
                    media.b=fragment.station.title;
                    media.c="iHeartRadio";
                    media.d=createStationLink;
                    media.j=true;
                    media.k=false;
                    media.f="569";
                    DlnaQueueHelper.replaceQueue(media, tracks, 0);
                    fragment.showLoadingThenDismiss();
                }
            }
        }
    }

    final void showEmptyView() {
        setEmptyVisible(true);
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING shows the play
     * drawable; any other state string leaves the button as it was.
     */
    private void updatePlayButton(String state) {
        if(state.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
        else if(state.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        }
        else if(state.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Empty target for EmptyActionCallback's more click.
     */
    public static void doNothing() {}

    /**
     * Returns true when the active device's current album info matches an episode in the adapter
     * on title, album and artist together. Returns false when there is no device, no adapter or no
     * match. Every item is cast to EpisodeItem.
     */
    final boolean isPlayingStation() {
        final DeviceItem currentDevice=WAApplication.instance.activeDevice;
        /** 当前播放列表状态 **/
        if(currentDevice!=null){
            final PlayStatus status=currentDevice.playStatus;
            final SearchResultAdapter adapter=getListAdapter();
            if (adapter != null) {
                final List<SourceItem> items=adapter.getItems();
                for(int i=0;i<items.size();i++){
                    final EpisodeItem episodeItem=(EpisodeItem)items.get(i);
                    /** station is included in playlist **/
                    if (status.albumInfo.title.equals(episodeItem.title)
                            && status.albumInfo.album.equals(episodeItem.album)
                            && status.albumInfo.artist.equals(episodeItem.artist)
                            ) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    //换
    public final void setStation(CategoryItem station) {
        // Only assigns the field; nothing is reloaded, so the station must be set before the views
        // are created.
        this.station = station;
    }

    //绑定
    @Override
    public final void bindListeners() {
        // Installs fresh listener objects on every call; the buttons must already have been found
        // by initViews.
        moreButton.setOnClickListener(new MoreClickListener(this));

        backButton.setOnClickListener(new PopBackClickListener(this));
    }

    @Override
    public final void updateViews() {
        presetButton.setVisibility(View.VISIBLE);
    }

    //获取适配器
    public final SearchResultAdapter getListAdapter() {
        // Returns null while the list view does not exist yet.
        if(listView == null)
            return null;
        // After addHeaderView the ListView reports a HeaderViewListAdapter, so the
        // SearchResultAdapter is unwrapped from it; otherwise the raw adapter, possibly null, is
        // cast directly.
        if(listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)(listView.getAdapter());
            return (SearchResultAdapter)headerAdapter.getWrappedAdapter();
        }

        return (SearchResultAdapter)listView.getAdapter();
    }


    /**
     * 刷新
     */
    public final void refreshPlayState() {
        SearchResultAdapter adapter = getListAdapter();
        if(adapter != null) {
            List<SourceItem> items = adapter.getItems();
            // A missing or empty item list skips the button update but still reaches
            // notifyDataSetChanged below.
            if(items == null || items.size() <= 0)
                ;
            else {

                // Without an active device the method returns before notifyDataSetChanged, so the
                // list is not redrawn.
                DeviceItem currentDevice = WAApplication.instance.activeDevice;
                if(currentDevice == null)
                    return;
                PlayStatus status = currentDevice.playStatus;

                // When the device is playing something outside this show, the button is drawn as
                // STOPPED. For example, a device PLAYING another show yields STOPPED and the pause
                // drawable.
                String currentPlayerState = "STOPPED";
                if(isPlayingStation())
                    currentPlayerState = status.getState();

                updatePlayButton(currentPlayerState);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 暂停
    @Override
    public final void onPause() {
        super.onPause();
        imageLoader.stop();
    }

    /**
     *播放状态刷新
     */
    @Override
    public final void update(final Observable observable, final Object data) {
        // Observer callback. Only a SourceEvent of type TYPE_FRAGMENT_HIDE triggers a refresh, and
        // that refresh is posted so refreshPlayState touches the views on the handler's thread
        // rather than on the notifying thread.
        if(data instanceof SourceEvent) {
            SourceEvent sourceEvent = (SourceEvent) data;
            if (sourceEvent.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                handler.post(new RefreshStateRunnable(this));
            }
        }
    }
}
