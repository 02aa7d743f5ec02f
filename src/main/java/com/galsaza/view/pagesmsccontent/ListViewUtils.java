/*
 * Static lookup that maps an adapter position to the row view a ListView currently has on screen.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Finds views inside the rows of a list.
 */
public final class ListViewUtils {

	private ListViewUtils() {
	}

	/** The image view with the id inside the row shown at the list position, or null if that row is not on screen. */
	public static ImageView findItemImageView(ListView listView, int position, int id) {
		if (listView == null) {
			return null;
		}
		// Children hold only the visible rows, so the position is shifted by the first visible
		// one. Position 12 with first visible 10 is child 2; an off-screen position gives a null
		// child.
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		View view = row == null ? null : row.findViewById(id);
		return view instanceof ImageView ? (ImageView) view : null;
	}
}
