/*
 * Opens a station search for a row tapped in the TalkShowHandler list. The tapped item's duration
 * value becomes the name of a new main fragment, which is shown in the vfrag container of the same
 * activity.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHRClientStats;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class GenreItemClickListener implements AdapterView.OnItemClickListener {
    final TalkShowHandler fragment;
    
    GenreItemClickListener(TalkShowHandler talkshowhandler) {
        this.fragment = talkshowhandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        IHRClientStats categoryItem = (IHRClientStats) fragment.adapter.getItem(position);
        IHeartRadioMainFragment f = new IHeartRadioMainFragment();
        // The main fragment uppercases this for its heading and sends it as the search query, so
        // it must be non-null before that fragment builds its views.
        f.name = categoryItem.duration;
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                f, true);
        
    }
}
