/*
 * Fragment that lists live station genres. initViews binds the list, back button and title,
 * attaches a MainListAdapter, shows genre in upper case, then asks IHeartApi for the genres
 * through a GenreLoadCallback that holds this fragment. The static helpers take the fragment as an
 * argument, so the callback can toggle the empty view and hide the loading indicator.
 * bindListeners adds back navigation and genre taps.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapters.MainListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.IHeartApi;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

/**
 * Lists the live station genres; a tapped genre opens its stations. genre only sets the title.
 */
public final class TalkShowHandler extends MusicPagerFragment {

    ListView listView;

    /**
     * Must be set before display, because initViews calls toUpperCase on it.
     */
    String genre;

    MainListAdapter adapter;

    Button back;

    TextView title;
    Resources resources = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_iheartradio_main;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        listView = (ListView) rootView.findViewById(R.id.vlist);
        back = (Button) rootView.findViewById(R.id.vback);
        title = (TextView) rootView.findViewById(R.id.vtitle);

        // The adapter and views must exist before the request below, since updateEmptyView reads
        // rootView and the adapter.
        adapter = new MainListAdapter(getActivity());
        listView.setAdapter(adapter);

        title.setText(genre.toUpperCase());

        IHeartApi.getLiveStationGenres(new GenreLoadCallback(this));
    }

    /**
     * Shows the empty view only when the adapter has no rows.
     */
    static void updateEmptyView(TalkShowHandler fragment) {
        setEmptyViewVisible(fragment.rootView, fragment.adapter.getCount() == 0);
    }

    /**
     * Error and success both end the same way: the loading indicator is hidden.
     */
    static void setLoadingAfterError(TalkShowHandler fragment) {
        fragment.setLoadingVisible(false);
    }

    static void setLoadingAfterLoad(TalkShowHandler fragment) {
        fragment.setLoadingVisible(false);
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new PopBackClickListener(this));
        listView.setOnItemClickListener(new GenreItemClickListener(this));
    }

    /**
     * Nothing to do here; loading starts in initViews.
     */
    @Override
    public void initData() {
    }
}
