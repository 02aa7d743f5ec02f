/*
 * Opens the search history popup of a TuneInSearchFragment when the search box is tapped, passing
 * the tapped view to show.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {


    final TuneInSearchFragment outer;


    SearchButtonClickListener(TuneInSearchFragment f) {
        outer = f;
    }


    @Override
    public final void onClick(View v) {
        outer.searchDialog.show(v);

    }
}
