/*
 * Entry page of the iHeartRadio section. It shows a category list whose genre and country choices
 * HomeCategoryCallback turns into navigation, plus a back button that returns the pager to its
 * first page. Unlike the other fragments in this package, it overrides onCreateView to inflate and
 * keep its own view. It then calls initViews and bindListeners on every call, so each view request
 * attaches a new adapter and new listeners.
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
import com.galsaza.adapters.BrowseCategoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

public final class IHeartRadioHomeFragment extends MusicPagerFragment {

    private Resources resources = null;

    ListView listView;

    BrowseCategoryAdapter adapter;

    Button back;

    TextView title;
    
    /**
     * Kept across onCreateView calls, so the layout is inflated only on the first call and reused
     * afterwards.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The view is inflated once and detached from its old parent when reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iheartradio_main, null);
        } else {
            
            // A reused view may still belong to its previous container and must then be removed
            // before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent(); 
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        
        // Runs on every view request, including when the view is reused, so the list always gets a
        // freshly built adapter.
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        listView = (ListView) rootView.findViewById(R.id.vlist);
        back = (Button) rootView.findViewById(R.id.vback);
        title = (TextView) rootView.findViewById(R.id.vtitle);

        // The adapter is created only while an activity is attached, because its constructor takes
        // that activity.
        if(getActivity() != null){
            adapter = new BrowseCategoryAdapter(getActivity());
            listView.setAdapter(adapter);
        }

        title.setText(getActivity().getString(R.string.title_iheart).toUpperCase());

    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(new HomeBackClickListener(this));
        // Category choices are delivered through this callback rather than through a list item
        // click listener.
        adapter.setListener(new HomeCategoryCallback(this));
    }

    @Override
    public void initData() {
        
    }
}
