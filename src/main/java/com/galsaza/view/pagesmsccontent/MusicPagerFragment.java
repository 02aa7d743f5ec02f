/*
 * Base fragment for the music content pages. It wires back and scroll listeners, toggles the empty
 * hint, starts queue requests through DlnaQueueHelper and shows timed please-wait progress. Both
 * queue methods wrap the caller's callback so that its result is posted to uiHandler, and those
 * wrappers clear every pending post on that handler before posting. The fragment registers as an
 * observer of four singletons in onCreate and removes itself from each in onDestroy.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.source.SourceManager;
import com.galsaza.model.state.StateNotifier;
import com.galsaza.ui.UiEventBus;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

import org.teleal.cling.support.playlist.info.b;

public class MusicPagerFragment extends BaseFragment implements Observer {

    /** Delivers results and delayed tasks on the UI thread; cleared by the result wrappers. */
    public Handler uiHandler = new Handler();

    protected final void bindBackClick(View backView) {
        backView.setOnClickListener(new BackClickListener(this));
    }

    protected final void bindScrollListener(ListView listview) {
        listview.setOnScrollListener(new ScrollStateListener(this, listview));
    }

    /**
     * Show or hide empty hint by specified parent view.
     * 
     * @param parent
     *            The parent view consists of empty layout.
     * @param add
     *            Show empty or not.
     */
    public static void setEmptyViewVisible(View parent, boolean add) {
        // A null parent, or a parent without the emtpy_layout view, makes this a no-op.
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(R.id.emtpy_layout);
        if (view == null) {
            return;
        }
        if (add) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setEmptyVisible(boolean add) {
        setEmptyViewVisible(rootView, add);
    }

    /**
     * Hands the items to the queue helper; the result is delivered to the
     * callback on the UI handler.
     * 
     * @param oc
     * @param info
     */
    public final void fetchItems(b oc, List<org.teleal.cling.support.c.a.b.b> info,
            ResultCallback callback) {
        // PlaylistMapCallback is the wrapper here; fetchItemsWithCover below uses
        // FavoriteMapCallback, which delivers results the same way.
        DlnaQueueHelper.playTracks(oc, info, new PlaylistMapCallback(this,
                callback));
    }

    public final void fetchItemsWithCover(b oc, List<AlbumInfo> list,
            List<org.teleal.cling.support.c.a.b.b> item5, ResultCallback callback) {
        DlnaQueueHelper.playTracksWithQueue(oc, list, item5,
                new FavoriteMapCallback(this, callback));
    }

    @Override
    public void update(Observable paramObservable, Object paramObject) {
        // Ignores every notification from the four observed sources.
        return;
    }

    /**
     * Show please wait now and hide it again five seconds later.
     */
    public final void showLoadingDelayed() {
        WAApplication.instance.showProgress(this.getActivity(), true,
                WAApplication.instance.getResources().getString(R.string.pleasewait));
        // A result delivered through PlaylistMapCallback or FavoriteMapCallback within these 5000
        // ms clears uiHandler's queue, which cancels this hide as well.
        uiHandler.postDelayed(new HidePleaseWaitRunnable(this), 5000);
    }

    /**
     * Expand the player panel, show please wait and start a one second timer.
     */
    public final void showLoadingThenDismiss() {
        FragmentActivity a = getActivity();
        // Hosts other than MusicContentPagersActivity get no panel, no progress and no timer.
        if (a != null && a instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity mcpa = (MusicContentPagersActivity) a;
            BottomPlayerFragment.setPanelExpanded(mcpa, true);
            WAApplication.instance.showProgress(mcpa, true, mcpa.getString(R.string.pleasewait));
            // A new Timer is made on each call, and DismissWaitTimerTask runs on that timer's
            // thread after 1000 ms, not on the UI thread.
            Timer timer = new Timer();
            timer.schedule(new DismissWaitTimerTask(mcpa), 1000);
        }
    }

    public final void scheduleFinishTimer() {
        FragmentActivity a = getActivity();
        if (a != null && a instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity mcpa = (MusicContentPagersActivity) a;
            Timer timer = new Timer();
            // FinishTimerTask runs once, 8000 ms later, on this new Timer's own thread.
            timer.schedule(new FinishTimerTask(mcpa), 8000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each addObserver here has a matching deleteObserver in onDestroy; without that, the
        // singletons would keep calling update on a destroyed fragment.
        SourceManager.getInstance().addObserver(this);
        PlayerEventNotifier.getInstance().addObserver(this);
        StateNotifier.getInstance().addObserver(this);
        UiEventBus.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceManager.getInstance().deleteObserver(this);
        PlayerEventNotifier.getInstance().deleteObserver(this);
        StateNotifier.getInstance().deleteObserver(this);
        UiEventBus.getInstance().deleteObserver(this);
    }

}
