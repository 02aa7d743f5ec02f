/*
 * Shows a paged list of programs for one live channel, with a header image, a play toggle and a
 * preset button. onCreateView inflates or reuses the root view, and onActivityCreated builds the
 * image loader and adapter and then calls loadData. loadData asks QingtingApi for a page and hands
 * the result to DataLoadListener, whose runnables append items on handler, push them to the
 * adapter and refresh the play icon. setAlbumInfo must be called with a MediaLiveDetail before the
 * view is created, because initViews and onActivityCreated cast it and read its fields.
 * setCurrentItem marks an item to be queued and played once the first non-empty page arrives, and
 * update refreshes play state on source hide events.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PresetInfo;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaBase;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.qingting.api.ChannelsCallback;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Live Radio Album Detail Page.
 */
public final class AlbumDetailFragment2 extends
        MusicPagerFragment
        implements Observer
{
    public View headerView = null;
    public TextView titleView = null;
    public Button backButton  = null;
    public Button moreButton  = null;
    public ImageView headerBgView = null;
    public ImageView playView     = null;
    public ImageView presetView   = null;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; every list update,
     * progress dismissal and play-state refresh is posted here.
     */
    public Handler handler        = new Handler( );
    /**
     * Cast to MediaLiveDetail throughout (format, size), so any other subtype fails with
     * ClassCastException.
     */
    MediaDetailBase albumInfo     = null;
    MediaBase currentItem         = null;
    /**
     * Set by setCurrentItem and cleared by AppendListRunnable, so only the first non-empty page
     * after setCurrentItem starts playback.
     */
    boolean hasPendingItem        = false;
    public ImageLoader2 imageLoader = null;
    /**
     * 1-based page sent to the API; PullRefreshListener advances it only while hasMore is true.
     */
    int page = 1;
    /**
     * Blocks overlapping loadData calls; DataLoadListener and NoMoreResultsRunnable clear it.
     */
    boolean loading          = false;
    /**
     * Becomes true after any non-empty page and false after an empty page or a failure.
     */
    boolean hasMore          = false;

    private final int pageSize = 50;
    /**
     * offset is taken from each onSuccess and loadedCount sums page sizes; when both are equal and
     * non-zero, loadData stops fetching.
     */
    int offset           = 0;
    int loadedCount      = 0;
    private Resources resources = null;
    /**
     * Null until the first non-empty page; later pages are appended to this same list, which is
     * then passed to the adapter's setSongs.
     */
    List<MediaBase> items = null;


    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        // The root view is kept across view re-creation, so only the first call inflates.
        if ( this.rootView == null )
        {
            this.rootView = inflater.inflate( R.layout.frag_qingting_basechoice_albuminfo_detail, null );
        }
        else
        {
            // A reused view may still be attached to its old container, and Android refuses to add
            // a view that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if ( parent != null )
            {
                parent.removeView( rootView );
            }

            // initViews inflates and adds a fresh header each time, so the old one is removed
            // first to keep a single header in the list.
            if ( ( this.headerView != null ) && ( this.listView != null ) )
            {
                this.listView.removeHeaderView( this.headerView );
            }
        }

        // bindListeners uses the buttons and header views that initViews looks up, so this order
        // is required.
        initViews( );
        bindListeners( );

        presetView.setVisibility( View.VISIBLE );

        return rootView;
    }

    @Override
    public final void onActivityCreated(
        Bundle savedInstanceState
    )
    {
        super.onActivityCreated( savedInstanceState );

        // Reset so the first loadData after re-creation is not blocked by a flag left over from an
        // earlier load.
        this.loading     = false;
        this.imageLoader = new ImageLoader2( this.getActivity() );
        // Images are scaled to full screen width by the header height dimension.
        this.imageLoader.setImageSize( WAApplication.instance.screenWidth, (int) this.getResources().getDimension( R.dimen.ttpod_header_height ) );

        // The list view set up by initCommonViews must be a PullableListView or this cast throws.
        PullableListView listView   = (PullableListView) this.listView;

        SongSearchAdapter adapter   = new SongSearchAdapter( this.getActivity() );
        adapter.setImageLoader( this.imageLoader );
        adapter.setBaseUrl( this.albumInfo.thumbUrl );
        adapter.setExtraText( this.albumInfo.title );
        adapter.setMoreListener( new NoopActionListener(this) );
        adapter.setItemClickListener( new PlayItemsListener( this ) );

        // A header was already added in initViews, so ListView wraps this adapter in a
        // HeaderViewListAdapter, which is why getAdapter unwraps it.
        listView.setAdapter( adapter );

        imageLoader.displayImage( this.albumInfo.thumbUrl, this.headerBgView, R.drawable.global_banner, new AlbumImageCallback(this) );

        loadData();
    }

    /**
     * Loads the next page of items unless a load is already running.
     */
    final void loadData()
    {
        // While a request is running, further calls return at once.
        if( loading ) { return; }

        if ( imageLoader != null ) { imageLoader.stop(); }
        loading = true;

        /* Handle progress indicators. */
        WAApplication.instance.showProgress(
            this.getActivity(),
            true,
            WAApplication.instance.getResources().getString( R.string.pleasewait) );

        // Fallback that hides progress after 15 seconds if no callback does it first.
        this.handler.postDelayed( new ClearLoadingTimeoutRunnable( this ), 15000l );
        this.setEmptyVisible( false );

        // Example: after onSuccess(50, 50 items) from zero, offset and loadedCount are both 50, so
        // the next call posts NoMoreResultsRunnable instead of fetching.
        if ( ( offset == loadedCount ) && ( offset != 0 ) )
        {
            // Without a handler the progress is hidden directly; otherwise all pending posts, the
            // 15-second timeout included, are dropped before the no-more message is posted.
            if ( this.handler == null )
            {
                WAApplication.instance.showProgress( this.getActivity(), false, null );
            }
            else
            {
                this.handler.removeCallbacksAndMessages( null );
                this.handler.post( new NoMoreResultsRunnable( this ) );
            }
        }
        else
        {
            // Initialised before getInstance() so that its token can be read.
            DeviceManager.init();

            // Sends the channel's size and the current page; the result arrives at
            // DataLoadListener through listener.
            QingtingApi.fetchChannelOnDemandPrograms(
                DeviceManager.getInstance().token,
                ( (MediaLiveDetail) this.albumInfo ).size,
                this.page,
                this.listener );
        }
    }

    @Override
    public final void initViews(
    )
    {
        // Resources come from the application rather than the fragment, so this works before the
        // fragment is attached to an activity.
        this.resources = WAApplication.instance.getResources();

        this.titleView    = (TextView) this.rootView.findViewById( R.id.vtitle );
        this.backButton   = (Button)   this.rootView.findViewById( R.id.vback );
        this.moreButton   = (Button)   this.rootView.findViewById( R.id.vmore );
        this.moreButton.setVisibility( View.VISIBLE );
        this.moreButton.setBackgroundResource( R.drawable.select_icon_menu_search );

        this.headerView   = LayoutInflater
            .from( getActivity() )
            .inflate( R.layout.item_favorite_head_layout, null );
        // Header height is two fifths of the screen width, for example 1080 px wide gives 432 px.
        this.headerView.setLayoutParams( new AbsListView.LayoutParams( WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5) );

        this.headerBgView = (ImageView) this.headerView.findViewById( R.id.vhead_favorite_bg );
        this.playView     = (ImageView) this.headerView.findViewById( R.id.vplay );
        this.presetView   = (ImageView) this.headerView.findViewById( R.id.vpreset );

        this.initCommonViews( this.rootView );
        this.listView.addHeaderView( this.headerView );

        // The title is the channel's format string in upper case.
        this.titleView.setText( ( (MediaLiveDetail) albumInfo ).format.toUpperCase() );

        if ( this.rootView != null )
        {
            View emptyText = this.rootView.findViewById( R.id.emtpy_textview );

            if ( emptyText != null )
            {
                ( (TextView) emptyText ).setText( R.string.my_music_no_songs_label );
            }
        }
    }

    /**
     * Expands the player panel and shows a progress indicator that is dismissed after a delay.
     */
    final void showLoading(
    )
    {
        // The hosting activity must be a MusicContentPagersActivity for this cast to succeed.
        BottomPlayerFragment.setPanelExpanded(
            (MusicContentPagersActivity) this.getActivity(), true );

        WAApplication.instance.showProgress(
            this.getActivity(), true, this.getActivity().getString( R.string.pleasewait ) );

        // The progress shown above is hidden after 3 seconds without waiting for the device.
        this.handler.postDelayed( new ClearLoadingDelayedRunnable( this ), 3000l );
    }

    /**
     * Returns true if no item of the list matches the current item by title, description and channel name.
     */
    static boolean isCurrentItemMissing(
        AlbumDetailFragment2 fragment, List items
    )
    {
        // Starts true, so an empty list counts as missing; it becomes false on the first match and
        // stays false because the loop never resets it.
        boolean result   = true;

        for( int index = 0, count = items.size(); index < count; ++index )
        {
            MediaBase item = (MediaBase) items.get( index );

            // Null entries are skipped; a match needs equal title, description and channelName,
            // all of which must be non-null on both sides. Example: for [A, B] where B matches
            // currentItem, the result is false.
            result = ( ( item == null ) ||
                       !item.title.equals( fragment.currentItem.title ) ||
                       !item.description.equals( fragment.currentItem.description ) ||
                       !item.channelName.equals( fragment.currentItem.channelName ) )
                ? result : false;
        }

        return result;
    }

    /**
     * Toggles playback if this list is playing, otherwise queues the whole list from its first item.
     */
    static void togglePlayback(
        AlbumDetailFragment2 fragment
    )
    {
        // Without an active device, nothing is played or queued.
        DeviceItem device = WAApplication.instance.activeDevice;

        if ( device == null )
        {
            return;
        }

        PlayStatus playStatus = device.playStatus;

        // Transitions: STOPPED plays to PLAYING, PLAYING pauses to PAUSED_PLAYBACK,
        // PAUSED_PLAYBACK plays to PLAYING; any other state is written back unchanged.
        if ( fragment.isCurrentPlaying() )
        {
            String playState = playStatus.getState();

            if ( playState.equals( "STOPPED" ) )
            {
                WAApplication.instance.getSource().play();
                playState = "PLAYING";
            }
            else if ( playState.equals( "PLAYING" ) )
            {
                WAApplication.instance.getSource().pause();
                playState = "PAUSED_PLAYBACK";
            }
            else if ( playState.equals( "PAUSED_PLAYBACK" ) )
            {
                WAApplication.instance.getSource().play();
                playState = "PLAYING";
            }

            // The local status and icon change at once instead of waiting for the device to report
            // the new state.
            playStatus.setState( playState );
            fragment.updatePlayIcon( playState );
        }
        else
        {
            SongSearchAdapter adapter = fragment.getAdapter();

            if ( adapter != null )
            {
                // A null song list gives an empty queue.
                int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();

                List<AlbumInfo> songs = new ArrayList<>();

                for ( int index = 0; index < count; ++index )
                {
                    MediaBase item = (MediaBase) adapter.getSongs().get( index );

                    if ( item != null )
                    {
                        AlbumInfo info = MediaAlbum.toTrackInfo( (MediaAlbum) item );
                        // album and artist are set to format, which AppendListRunnable also stores
                        // in each item's description and channelName, so isCurrentPlaying can
                        // match queued tracks to list rows.
                        info.album   = ( (MediaLiveDetail) fragment.albumInfo ).format;
                        info.creator = ( (MediaLiveDetail) fragment.albumInfo ).format;
                        info.artist  = ( (MediaLiveDetail) fragment.albumInfo ).format;
                        songs.add( info );
                    }
                }

                a_2 metadata = new a_2();

                metadata.b = fragment.albumInfo.title;
                metadata.c = "Qingtingfm";
                metadata.d = "";
                metadata.j = false;

                // The queue always starts at its first track here.
                DlnaQueueHelper.replaceQueue( metadata, songs, 0 );

                fragment.showLoading();
            }
        }
    }

    /**
     * Opens the preset window for the loaded list.
     */
    static void showPresetWindow(
        AlbumDetailFragment2 fragment
    )
    {
        SongSearchAdapter adapter = fragment.getAdapter();

        if ( adapter != null )
        {
            int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();

            List<AlbumInfo> songs = new ArrayList<>();

            for ( int index = 0; index < count; ++index )
            {
                MediaBase item = (MediaBase) adapter.getSongs().get( index );

                if ( item != null )
                {
                    // Unlike the playback paths, tracks are added without overriding album,
                    // creator or artist.
                    songs.add( MediaAlbum.toTrackInfo( (MediaAlbum) item ) );
                }
            }

            PresetInfo request = new PresetInfo();

            request.activity    = fragment.getActivity();
            request.anchorView  = fragment.rootView;
            request.id      = 0L;
            request.description = "";
            request.title       = fragment.albumInfo.title;
            request.index       = 0;
            request.total       = 0;
            request.coverUrl    = fragment.albumInfo.thumbUrl;
            request.tracks      = songs;
            // The key's queue name comes from the album title plus a fixed suffix, so albums with
            // equal titles share one queue.
            request.queueName   = fragment.albumInfo.title + "_#~qingting";
            request.sourceName  = "Qingtingfm";
            request.editable    = false;

            // Every request uses id 0, index 0 and total 0, and is marked not editable.
            new PresetManager().show( request );
        }
    }

    /**
     * Field initialisers run before any method, so listener exists before onActivityCreated calls
     * loadData.
     */
    ChannelsCallback listener  = new DataLoadListener( this );

    @Override
    public final void onCreate(
        Bundle savedInstanceState
    )
    {
        super.onCreate( savedInstanceState );
    }

    public final void setAlbumInfo(
        MediaDetailBase albumInfo )
    {
        this.albumInfo = albumInfo;
    }

    public final void setCurrentItem(
        MediaBase item )
    {
        // Playback of this item is deferred until AppendListRunnable receives a non-empty page.
        this.hasPendingItem   = true;
        this.currentItem      = item;

        // Without albumInfo the item's fields are left unchanged and may not match list entries,
        // so setAlbumInfo should come first.
        if ( this.albumInfo != null )
        {
            // These are the same values AppendListRunnable writes into each loaded item, so
            // isCurrentItemMissing can compare them.
            this.currentItem.sourceName  = ( (MediaLiveDetail) this.albumInfo ).format;
            this.currentItem.description = ( (MediaLiveDetail) this.albumInfo ).format;
            this.currentItem.channelName = ( (MediaLiveDetail) this.albumInfo ).format;
        }
    }

    @Override
    public final void bindListeners(
    )
    {
        this.moreButton.setOnClickListener( new SearchClickListener( this ) );
        this.backButton.setOnClickListener( new PopBackClickListener(this) );
        this.playView.setOnClickListener( new PlayClickListener( this ) );
        this.presetView.setOnClickListener( new PresetClickListener( this ) );

        this.refreshLayout.setOnRefreshListener( new ReloadListener(this) );

        this.refreshLayout.setOnRefreshListener( new PullRefreshListener( this ) );
    }

    @Override
    public final void updateViews()
    {
        this.presetView.setVisibility( View.VISIBLE );
    }

    public final SongSearchAdapter getAdapter(
    )
    {
        // Null before onCreateView has set up the list view.
        if ( this.listView == null )
        {
            return null;
        }

        return ( this.listView.getAdapter() instanceof HeaderViewListAdapter )
            /* If header view is registered with the view. */
            ? (SongSearchAdapter) ( (HeaderViewListAdapter) this.listView.getAdapter() ).getWrappedAdapter()
            /* There's no headers, so the adapter can be grabbed directly. */
            : (SongSearchAdapter) this.listView.getAdapter();
    }

    private void updatePlayIcon(
        String playState
    )
    {
        // STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses another; any other state
        // leaves the icon as it is.
        if ( playState.equals( "STOPPED" ) )
        {
            this.playView.setBackgroundResource( R.drawable.select_icon_mymusic_pause );
        }
        else if ( playState.equals( "PLAYING" ) )
        {
            this.playView.setBackgroundResource( R.drawable.select_icon_mymusic_play );
        }
        else if ( playState.equals( "PAUSED_PLAYBACK" ) )
        {
            this.playView.setBackgroundResource( R.drawable.select_icon_mymusic_pause );
        }
    }

    /**
     * Updates the playing icon according to the current status.
     */
    public final void updatePlayState(
    )
    {
        SongSearchAdapter adapter = this.getAdapter();

        if ( adapter != null )
        {
            List<MediaBase> songs = adapter.getSongs();

            // The icon changes only when the list has songs.
            if ( ( songs != null ) && ( songs.size() > 0 ) )
            {
                DeviceItem device = WAApplication.instance.activeDevice;

                // With no active device, this returns before notifyDataSetChanged, so the rows are
                // not redrawn.
                if ( device == null )
                {
                    return;
                }

                PlayStatus playStatus = device.playStatus;

                if ( this.isCurrentPlaying() )
                {
                    this.updatePlayIcon( playStatus.getState() );
                }
                else
                {
                    // When the device plays something outside this list, the icon shows the
                    // stopped drawable.
                    this.updatePlayIcon( "STOPPED" );
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void update(
        Observable observable, Object data
    )
    {
        // Anything other than a SourceEvent of type TYPE_FRAGMENT_HIDE is ignored.
        if ( !( data instanceof SourceEvent ) ||
             ( ( (SourceEvent) data ).getType() != SourceEventType.TYPE_FRAGMENT_HIDE ) )
        {
            return;
        }

        // Posted so the view update runs on the handler's thread, whatever thread notifies
        // observers.
        this.handler.post( new RefreshPlayStateRunnable( this ) );
    }

    @Override
    public final void onPause(
    )
    {
        super.onPause();

        // imageLoader is created in onActivityCreated, which the lifecycle runs before onPause.
        this.imageLoader.stop();
    }

    /* Intentionally does nothing; used by the adapter's more callback. */
    public final static void noop() {}

    final boolean isCurrentPlaying()
    {
        boolean result       = false;
        DeviceItem device    = WAApplication.instance.activeDevice;

        if ( device == null )
        {
            return false;
        }

        PlayStatus playStatus = device.playStatus;

        SongSearchAdapter adapter = this.getAdapter();

        if ( adapter != null )
        {
            List<MediaBase> songs = adapter.getSongs();

            // songs must be non-null whenever an adapter exists.
            for ( int index = 0; index < songs.size(); ++index )
            {
                MediaBase item = songs.get( index );

                // The device's album and artist are compared with the row's description and
                // channelName, the fields stamped with format; the first matching row returns
                // true.
                if ( playStatus.albumInfo.title.equals( item.title ) &&
                     playStatus.albumInfo.album.equals( item.description ) &&
                     playStatus.albumInfo.artist.equals( item.channelName ) )
                {
                    return true;
                }
            }
        }

        return result;
    }
}
