/*
 * Lists the stations found by a search on name and lets the user play a station or open its menu.
 * GenreItemClickListener sets name before display. initViews shows name upper-cased as the
 * heading, gives the adapter an image loader and starts IHeartApi.getLiveStationsByQuery.
 * MainLoadCallback then fills the adapter and toggles the loading and empty views. Row taps reach
 * TrackItemClickListener, which replaces the playback queue and calls showPlayingProgress; menu
 * taps reach TrackMenuListener, which calls showItemMenu. The handler runs both the delayed
 * progress dismissal and the adapter refresh posted when a hide event is observed.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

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
import com.galsaza.adapters.PresetDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model.iheart.IHeartRadioStation;
import com.galsaza.iheart.IHeartApi;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.Observable;
import java.util.Observer;

public final class IHeartRadioMainFragment extends MusicPagerFragment implements Observer {

    private Resources resources = null;

    /**
     * Image loader shared with the adapter. It is assigned only in initViews and may be null
     * before that, so onPause checks it.
     */
    ImageLoader2 playbackController;

    ListView list;

    PresetDetailsAdapter adapter;

    /**
     * Search text, and it must be non-null before initViews because it is uppercased for the
     * heading and sent as the query.
     */
    String name;

    Button back;

    TextView title;

    /**
     * Made with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment, and both posted tasks run there.
     */
    Handler handler = new Handler();

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_iheartradio_main;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        list = (ListView) rootView.findViewById(R.id.vlist);
        back = (Button) rootView.findViewById(R.id.vback);
        title = (TextView) rootView.findViewById(R.id.vtitle);

        // Created and attached before the search starts because MainLoadCallback writes its
        // results into this adapter.
        adapter = new PresetDetailsAdapter(getActivity());
        list.setAdapter(adapter);

        title.setText(name.toUpperCase());

        playbackController = new ImageLoader2(getActivity());
        adapter.setImageLoader(playbackController);

        IHeartApi.getLiveStationsByQuery(name, new MainLoadCallback(this));
    }

    // Expands the player and shows a progress dialog that is hidden again after three seconds.
    static void showPlayingProgress(IHeartRadioMainFragment fragment) {
        BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) fragment.getActivity(), true);
        WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));

        fragment.handler.postDelayed(new HideLoadingTask(fragment), 3000L);
    }

    /**
     * Builds a PlaybackContext for a single station and passes it to PlayController.showMore. The
     * play item's title goes into both url and artist, and the station's url into tag. album is
     * the fixed text iHeartRadio, and items is null with index 0 because only one station is
     * involved.
     */
    static void showItemMenu(IHeartRadioMainFragment fragment, IHeartRadioStation item) {
        AlbumInfo playItem = IHeartRadioStation.toPlayItem(item);
        String cover = org.teleal.cling.support.c.a.e.d.a(playItem, true);

        PlaybackContext context = new PlaybackContext();
        context.activity = fragment.getActivity();
        context.view = fragment.rootView;
        context.timestamp = 0;
        context.description = "";
        context.url = playItem.title;
        context.type = 0;
        context.index = 0;
        context.tag = item.url;
        context.items = null;
        context.artist = playItem.title;
        context.album = "iHeartRadio";
        context.label = org.teleal.cling.support.c.a.e.e.a(playItem.playUri);
        context.cover = cover;
        context.enabled = true;
        new PlayController().showMore(context);
    }

    /**
     * Called after success and after failure: zero rows makes the empty view visible, and any
     * other count hides it.
     */
    static void updateEmptyView(IHeartRadioMainFragment fragment) {
        if (fragment.adapter.getCount() == 0) {
            setEmptyViewVisible(fragment.rootView, true);
        } else {
            setEmptyViewVisible(fragment.rootView, false);
        }
    }

    static void setLoadingAfterError(IHeartRadioMainFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    static void setLoadingAfterLoad(IHeartRadioMainFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new PopBackClickListener(this));
        list.setOnItemClickListener(new TrackItemClickListener(this));
        adapter.setClickListener(new TrackMenuListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stops the image loader before the superclass pause; a new loader is created only when
     * initViews runs again.
     */
    @Override
    public void onPause() {
        if (playbackController != null) {
            playbackController.stop();
        }
        super.onPause();
    }

    /**
     * The superclass sees every event first. Only a fragment-hide event, and only while the
     * handler exists, queues NotifyAdapterTask, so the list refresh runs later on the handler's
     * thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent
                && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE && handler != null) {
            handler.post(new NotifyAdapterTask(this));
        }
    }
}
