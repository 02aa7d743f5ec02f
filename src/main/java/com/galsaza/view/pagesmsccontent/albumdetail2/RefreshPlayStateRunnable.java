/*
 * Posted by update on source hide events to refresh the play icon and list rows through
 * updatePlayState on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

final class RefreshPlayStateRunnable implements Runnable
{
    private final AlbumDetailFragment2 fragment;

    RefreshPlayStateRunnable(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        this.fragment.updatePlayState();
    }
}
