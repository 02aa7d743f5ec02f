/*
 * Posted to the fragment's handler; starts a new Thread running owner.loadRunnable, so the track
 * query runs off the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

final class LoaderThreadStarter implements Runnable {
	final LocalMusicFragment2 owner;

	LoaderThreadStarter(final LocalMusicFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void run() {
		new Thread(owner.loadRunnable).start();
	}
}
