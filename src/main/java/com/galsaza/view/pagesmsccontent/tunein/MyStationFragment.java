/*
 * Lists the radio stations saved under one fixed folder of the local album database and starts
 * playback from them. onCreate creates the database object, initViews finds the views and sets the
 * title and empty text, and onActivityCreated performs the first loadStations, so the repository
 * exists before it is read. A selection reported by the adapter goes through StationSelectListener
 * to playSelectedStation, while a row click is handled by StationItemClickListener. When a source
 * event reports a fragment hide, the list is reloaded through ReloadStationsTask posted on the
 * handler.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.StationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.List;
import java.util.Observable;

public final class MyStationFragment extends MusicPagerFragment {
    /** 标题 */
    TextView titleView;

    /** 后退按钮 */
    Button backButton;

    /** 更多 */
    Button moreButton;

    /** 列表 */
    ListView stationListView = null;

    /** 数据库 */
    AlbumDatabase stationRepo = null;

    /** 当前选中 */
    AlbumInfo selectedStation = null;

    /** 主线程处理器 */
    Handler handler = new Handler();

    /** 资源文件 */
    private Resources resources = null;

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#initViews()
     */
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();

        stationListView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        // The title string is upper-cased with String.toUpperCase, which uses the default locale.
        titleView.setText(getString(R.string.tunein_my_location).toUpperCase());

        View view = rootView;
        String emptyText = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
        if (view != null) {
            View emptyView = view.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        // The empty text is filled once here and then hidden; loadStations later decides whether
        // it shows.
        setEmptyVisible(false);
    }

    /**
     * 读库加载
     */
    public final void loadStations() {
        // Does nothing until initViews has found the list view. stationRepo must already exist
        // from onCreate, and the query result must be non-null because its size is read.
        if (stationListView != null) {
            ListView listViewRef = stationListView;
            // Each call queries the database again, so a reload shows rows added since the
            // previous load.
            List<AlbumInfo> stations = stationRepo.getTracksInFolder("@TuneInStation5_@_2_@_0Default");

            // With zero rows the empty text is set again and shown; with one or more it is hidden.
            // The adapter is rebuilt either way, so an empty result replaces any earlier rows.
            if (stations.size() == 0) {
                View view = rootView;
                String emptyText = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
                if (view != null) {
                    View emptyView = view.findViewById(R.id.emtpy_textview);
                    if (emptyView != null) {
                        TextView emptyTextView = (TextView) emptyView;
                        if (emptyText != null) {
                            emptyTextView.setText(emptyText);
                        }
                    }
                }
                setEmptyViewVisible(rootView, true);
            } else {
                setEmptyViewVisible(rootView, false);
            }
            // A new adapter is built on every load, and its select callback passes the adapter's
            // list and an index to StationSelectListener.
            StationAdapter adapter = new StationAdapter(getActivity());
            adapter.setStations(stations);
            stationListView.setAdapter(adapter);
            adapter.setSelectCallback(new StationSelectListener(this));
            listViewRef.setAdapter(adapter);
        }
    }

    /**
     * 播放当前选中的电台
     */
    final void playSelectedStation() {
        // selectedStation must be set before this runs. It is the same object as the adapter's
        // list entry, so the TuneIn values written below also change that entry.
        AlbumInfo station = selectedStation;
        station.creator = "TuneIn";
        station.artist = station.creator;
        station.playUri = selectedStation.playUri;
        station.sourceType = "TuneIn";

        // meta
        String meta = org.teleal.cling.support.c.a.e.d.a(station, true);
        // The context is filled from the selected station: the title goes into url, the album art
        // into tag, the results of helper calls on the title and playUri into artist and label,
        // and the metadata string from above into cover; timestamp, type and index are zero and
        // items is null.
        PlaybackContext p = new PlaybackContext();
        p.activity = getActivity();
        p.view = rootView;
        p.timestamp = 0L;
        p.description = "";
        p.url = selectedStation.title;
        p.type = 0;
        p.index = 0;
        p.tag = selectedStation.albumArtUri;
        p.items = null;
        p.artist = org.teleal.cling.support.c.a.e.e.a(selectedStation.title);
        p.album = "TuneIn";
        p.label = org.teleal.cling.support.c.a.e.e.a(selectedStation.playUri);
        p.cover = meta;
        p.enabled = true;

        // 播放
        PlayController playController = new PlayController();
        // A new PlayController is made for each play request, and the fragment keeps no reference
        // to it.
        playController.play(p);
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#bindListeners()
     */
    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new PopBackClickListener(this));
        stationListView.setOnItemClickListener(new StationItemClickListener(this));
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#initExtras()
     */
    @Override
    public final void initExtras() {

    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#getLayoutId()
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#onActivityCreated(Bundle)
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading view is shown before the database read in loadStations, which returns its
        // list directly.
        setLoadingVisible(true);
        loadStations();
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#onCreate(Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The database object is created here, before onActivityCreated reads from it through
        // loadStations.
        super.onCreate(savedInstanceState);

        // 创建数据库
        this.stationRepo = new AlbumDatabase();
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#update(Observable, Object)
     */
    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only SourceEvent data of type TYPE_FRAGMENT_HIDE triggers a reload; other updates are
        // left to the base class call above.
        if (data instanceof SourceEvent) {
            SourceEvent event = (SourceEvent) data;
            if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                // The reload is posted rather than run inline, so it runs after update has
                // returned, on the thread of the handler's looper.
                handler.post(new ReloadStationsTask(this));
            }
        }
    }
}
