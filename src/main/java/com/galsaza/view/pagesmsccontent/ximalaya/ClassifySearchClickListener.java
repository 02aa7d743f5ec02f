/*
 * Opens a new Ximalaya SearchFragment in the vfrag container when the classify page's more button
 * is clicked; each click creates a separate fragment instance.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya.search.SearchFragment;

final class ClassifySearchClickListener implements View.OnClickListener {


    final XimalayaClassifyFragment outer;


    ClassifySearchClickListener(XimalayaClassifyFragment f) {
        outer = f;
    }


    @Override
    public final void onClick(View v) {
        SearchFragment fragment = new SearchFragment();
        FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, fragment, true);
    }
}
