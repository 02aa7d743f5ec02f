/*
 * Shows the cities for one category as grouped rows from a CityGroupAdapter. setGenre and
 * setCategoryId supply the heading and the request key. initViews uppercases the genre for the
 * heading and passes the category id to IHeartApi.getCities. ListLoadCallback then fills the
 * adapter and drives the loading and empty-view helpers. Tapping a row whose data is a track opens
 * IHeartRadioDetailFragment for it.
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
import com.galsaza.adapters.CityGroupAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.IHeartApi;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

public final class IHeartRadioListFragment extends MusicPagerFragment {

    ListView listView;
    
    
    /**
     * setGenre must set this before the views are built, because initViews calls toUpperCase on
     * it.
     */
    private String genre;
    
    /**
     * Passed unchanged to the city request, and only setCategoryId writes it.
     */
    private String categoryId;

    CityGroupAdapter adapter;

    Button back;

    TextView title;
    /**
     * Assigned at the start of initViews and read by ListLoadCallback on failure to look up the
     * error text.
     */
    Resources resources = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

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

        listView = (ListView) rootView.findViewById(R.id.vlist);
        back = (Button) rootView.findViewById(R.id.vback);
        title = (TextView) rootView.findViewById(R.id.vtitle);

        // Created before the request so that the callback has an adapter to fill.
        adapter = new CityGroupAdapter(getActivity());
        listView.setAdapter(adapter);

        title.setText(genre.toUpperCase());

        IHeartApi.getCities(categoryId, new ListLoadCallback(this));
    }

    /**
     * Checked after every load result: no rows shows the empty view, and one or more hides it.
     */
    static void updateEmptyView(IHeartRadioListFragment fragment) {
        if (fragment.adapter.getCount() == 0) {
            setEmptyViewVisible(fragment.rootView, true);
        } else {
            setEmptyViewVisible(fragment.rootView, false);
        }
    }

    static void setLoadingAfterError(IHeartRadioListFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    static void setLoadingAfterLoad(IHeartRadioListFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new PopBackClickListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public void initData() {
    }
    
    public void setGenre(String genre){
        this.genre = genre;
    }
    
    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
    }

}
