package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Opens the category page for the tapped top-level item.
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {


    final XimalayaMainFragment outer;


    CategoryItemClickListener(XimalayaMainFragment f) {
        outer = f;
    }


    /**
     * 点击切换到分类
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, // The AdapterView where the click happened.
                                  View view, // The view within the AdapterView that was clicked (this will be a view provided by the adapter).
                                  int position, // The position of the view in the adapter.
                                  long id // The row id of the item that was clicked.
    ) {
        // Position is used directly as an index into the adapter items, so rows must match that
        // list one to one.
        XimalayaItem item = outer.adapter.getItems().get(position);
        XimalayaClassifyFragment fragment = new XimalayaClassifyFragment();
        fragment.category = item;
        FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, fragment, true);
    }
}
