package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.model.PlaybackContext;
import com.galsaza.store.douban.UserSelectHandler;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

/**
 * Picking a user starts radio playback with that user's name and description.
 */
final class UserSelectListener implements UserSelectHandler {
	final DoubanFragment fragment;

	UserSelectListener(DoubanFragment f) {
		fragment = f;
	}
	
	@Override
	public void onUserSelected(org.teleal.cling.support.c.a.a.d.b user) {
		// Stored on the fragment so later steps can read the choice made here.
		fragment.userId = user.p;
		fragment.userName = user.b;
		fragment.userDesc = user.e;
		
		// Radio context: there is no track list, URL or artist, and the index and position start
		// at zero.
		final PlaybackContext context = new PlaybackContext();
		context.activity = fragment.getActivity();
		context.view = fragment.rootView;
		context.trackId = 0L;
		context.album = "";
		context.title = fragment.userName;
		context.index = 0;
		context.position = 0;
		context.description = fragment.userDesc;
		context.tracks = null;
		context.queueName = fragment.userName;
		context.source = "Douban";
		context.artist = "";
		context.url = "";
		context.isRadio = true;

		new PlayController().startPlayback(context);
	}
}
