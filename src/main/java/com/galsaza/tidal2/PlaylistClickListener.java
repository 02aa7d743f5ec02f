/*
 * Used on playlist sections: the tapped cell's position and its collection's title go to the
 * category adapter's listener, or nowhere when no listener is set.
 */
package com.galsaza.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model3.TidalCollection;

final class PlaylistClickListener implements AdapterView.OnItemClickListener {
	final TidalCategoryAdapter adapter;
	final TidalCollection item;
	
	PlaylistClickListener(TidalCategoryAdapter adapter, TidalCollection item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.listener != null)
			adapter.listener.onCategoryClick(position, item.title);
	}

}
