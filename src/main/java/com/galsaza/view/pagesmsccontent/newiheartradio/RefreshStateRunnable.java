/*
 * Runnable posted by the fragment's update method; it calls refreshPlayState on the handler's
 * thread.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class RefreshStateRunnable implements Runnable{
    final PodcastDetailFragment parent;
    RefreshStateRunnable(PodcastDetailFragment parent){
        this.parent=parent;
    }
    @Override
    public final void run() {
        parent.refreshPlayState();
    }
}
