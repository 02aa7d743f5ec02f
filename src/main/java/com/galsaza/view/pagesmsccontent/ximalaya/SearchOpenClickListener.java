/*
 * Opens a new Ximalaya SearchFragment in the vfrag container when the main page's more button,
 * shown as a search icon, is clicked; each click builds a fresh fragment.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya.search.SearchFragment;

final class SearchOpenClickListener implements View.OnClickListener {


    final XimalayaMainFragment outer;


    SearchOpenClickListener(XimalayaMainFragment f) {
        outer = f;
    }


    @Override
    public final void onClick(View v) {
        SearchFragment fragment = new SearchFragment();
        FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, fragment, true);
    }
}
