/*
 * Dialog callback for a new playlist name: a non-empty, unused name is created in the activity's
 * playlistManager, appended to playlistItems with 0 and shown, and then the dialog closes.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.QueueItem;
import com.galsaza.view.dlg.RenameCallback;

/**
 * Makes the playlist named in the dialog and lists it; an empty or taken name is refused.
 */
final class Add2PlayListMkdirListener implements RenameCallback {
	final TabAdd2PlayListMgtActivity activity;

	Add2PlayListMkdirListener(TabAdd2PlayListMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRename(Dialog dialog, String name) {
		// An empty or existing name gets the same message and leaves the dialog open for another
		// try; a null name would throw.
		if (name.length() > 0 && !activity.playlistManager.hasFolder(name)) {
			activity.playlistManager.addFolder(name);
			activity.playlistItems.add(new QueueItem(name, 0));
			activity.adapter.notifyDataSetChanged();
			dialog.dismiss();
		} else {
			WAApplication.instance.showMessage(activity, activity.getString(R.string.my_music_existsdir));
		}
	}
}
