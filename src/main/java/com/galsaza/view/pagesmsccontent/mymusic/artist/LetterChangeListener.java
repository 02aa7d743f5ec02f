/*
 * Scrolls the fragment's list to the first row for the letter touched on the side bar, reaching
 * the list view through the ListUpdateTask that created this listener.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.util.Log;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.view.OnTouchingLetterChangedListener;

final class LetterChangeListener implements OnTouchingLetterChangedListener {
	final ListUpdateTask task;
	final ArtistAdapter adapter;
	
	LetterChangeListener(ListUpdateTask listupdatetask, ArtistAdapter songlistadapter) {
		task = listupdatetask;
		adapter = songlistadapter;
	}
	
	@Override
	public final void onTouchingLetterChanged(String s) {
		Log.i("SIDE_BAR", s);
		// Only the first character counts.
		char target = s.charAt(0);
		int targetPosition = adapter.getPositionForSection(target);
		// -1 means the adapter has no row for that letter, so the list stays where it is.
		if (targetPosition != -1) {
			task.fragment.listView.setSelection(targetPosition);
		}
	}
}
