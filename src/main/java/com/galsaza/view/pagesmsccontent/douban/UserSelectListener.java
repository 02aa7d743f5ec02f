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
		
		// Radio context, as for Pandora: the channel name as URL and artist, its description as
		// tag, no track list, index and type zero.
		final PlaybackContext context = new PlaybackContext();
		context.activity = fragment.getActivity();
		context.view = fragment.rootView;
		context.timestamp = 0L;
		context.description = "";
		context.url = fragment.userName;
		context.index = 0;
		context.type = 0;
		context.tag = fragment.userDesc;
		context.items = null;
		context.artist = fragment.userName;
		context.album = "Douban";
		context.label = "";
		context.cover = "";
		context.enabled = true;

		new PlayController().play(context);
	}
}
