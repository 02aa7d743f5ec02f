/*
 * Screen built on the shared iHeartRadio layout that fills a MainMenuAdapter with the result of a
 * country request. initViews looks up the list, back button and title, attaches the adapter and
 * starts the asynchronous request, handing this fragment to FeaturedStationHandler. bindListeners
 * then gives the back button a PopBackClickListener and row taps an AddFavoriteHandler. The static
 * helpers let those callbacks reach the loading indicator and the empty view.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapters.MainMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.IHeartApi;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

/**
 * Lists the countries that have live stations; genre only sets the title.
 */
public final class IHeartRadioArtistFragment extends MusicPagerFragment {

    ListView listView;
    
    
    /**
     * Set by HomeCategoryCallback before the fragment is shown. initViews calls toUpperCase on it,
     * so it must not be null.
     */
    String genre;

    MainMenuAdapter adapter;

    Button back;

    TextView title;
    /**
     * Filled from the application in initViews, so it stays null until the views are built.
     */
    Resources resources = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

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

        // The adapter is created and attached before the request starts because the request's
        // handler writes its results into it.
        adapter = new MainMenuAdapter(getActivity());
        listView.setAdapter(adapter);

        title.setText(genre.toUpperCase());


        // The request ignores genre, so every instance loads the same country list.
        IHeartApi.getCountries(new FeaturedStationHandler(this));
    }

    /**
     * Shows the empty view when the adapter holds no rows, for example after a failed first load,
     * and hides it for any count above zero.
     */
    static void updateEmptyView(IHeartRadioArtistFragment fragment) {
        if (fragment.adapter.getCount() == 0) {
            setEmptyViewVisible(fragment.rootView, true);
        } else {
            setEmptyViewVisible(fragment.rootView, false);
        }
    }

    static void setLoadingAfterError(IHeartRadioArtistFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    /**
     * Both loading helpers only hide the indicator; the separate names record whether the request
     * succeeded.
     */
    static void setLoadingAfterLoad(IHeartRadioArtistFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new PopBackClickListener(this));
        listView.setOnItemClickListener(new AddFavoriteHandler(this));
    }

    @Override
    public void initData() {
    }
}
