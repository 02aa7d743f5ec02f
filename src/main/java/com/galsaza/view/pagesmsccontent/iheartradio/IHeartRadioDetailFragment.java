/*
 * Lists the stations returned for one city name and lets the user play a station or open its menu.
 * ListItemClickListener sets title before display. initViews shows the title upper-cased as the
 * heading, gives the adapter an image loader and asks IHeartApi for the stations.
 * DetailLoadCallback then fills the adapter and toggles the loading and empty views. Row taps
 * reach DetailItemClickListener, which replaces the playback queue and calls showPlayingProgress;
 * menu taps reach DetailTrackMenuListener, which calls showItemMenu. The handler runs both the
 * delayed progress dismissal and the adapter refresh posted on a hide event.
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
import com.galsaza.adapters.RadioDetailsAdapter2;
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

public final class IHeartRadioDetailFragment extends MusicPagerFragment {

    private Resources resources = null;

    /**
     * Image loader shared with the adapter. It is assigned only in initViews, so it is null until
     * then, which is why onPause checks it.
     */
    ImageLoader2 playbackController;

    ListView list;

    RadioDetailsAdapter2 adapter;

    /**
     * City name, and it must be non-null before initViews, which uppercases it for the heading and
     * passes it to the station request.
     */
    String title;

    Button back;

    TextView title2;

    /**
     * Made with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment, and every task posted here runs on that thread.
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
        title2 = (TextView) rootView.findViewById(R.id.vtitle);

        adapter = new RadioDetailsAdapter2(getActivity());
        list.setAdapter(adapter);

        title2.setText(title.toUpperCase());
        playbackController = new ImageLoader2(getActivity());
        adapter.setImageLoader(playbackController);

        IHeartApi.getLiveStationsByCity(title, new DetailLoadCallback(this));
    }

    // Expands the player and shows a progress dialog that is hidden again after three seconds.
    static void showPlayingProgress(IHeartRadioDetailFragment fragment) {
        BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) fragment.getActivity(), true);
        WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));

        fragment.handler.postDelayed(new DetailHideLoadingTask(fragment), 3000L);
    }

    /**
     * Builds a PlaybackContext for one station and passes it to PlayController.showMore. The play
     * item's title fills both url and artist, and the station's url goes into tag. album is the
     * fixed text iHeartRadio, and items stays null with index 0 because no list accompanies the
     * station.
     */
    static void showItemMenu(IHeartRadioDetailFragment fragment, IHeartRadioStation item) {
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
     * Run after both success and failure: zero rows shows the empty view, and any other count
     * hides it.
     */
    static void updateEmptyView(IHeartRadioDetailFragment fragment) {
        if (fragment.adapter.getCount() == 0) {
            setEmptyViewVisible(fragment.rootView, true);
        } else {
            setEmptyViewVisible(fragment.rootView, false);
        }
    }

    static void setLoadingAfterError(IHeartRadioDetailFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    static void setLoadingAfterLoad(IHeartRadioDetailFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new PopBackClickListener(this));
        list.setOnItemClickListener(new DetailItemClickListener(this));
        adapter.setClickListener(new DetailTrackMenuListener(this));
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
     * Stops the image loader before the superclass pause runs; only initViews creates a new
     * loader.
     */
    @Override
    public void onPause() {
        if (playbackController != null) {
            playbackController.stop();
        }
        super.onPause();
    }

    /**
     * After the superclass handles the event, a fragment-hide event queues an adapter refresh on
     * the handler instead of refreshing inside this observer call; all other events cause no extra
     * work here.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent
                && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE && handler != null) {
            handler.post(new DetailNotifyTask(this));
        }
    }
}
