/*
 * Adapter "more" callback that does nothing: onMore only calls AlbumDetailFragment2.noop, and the
 * stored fragment is never read.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.MoreCallback;

final class NoopActionListener implements MoreCallback
{
    private final AlbumDetailFragment2 fragment;

    NoopActionListener(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onMore()
    {
        AlbumDetailFragment2.noop();
    }
}
