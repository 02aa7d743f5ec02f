/*
 * Receives paged channel results for one AlbumDetailFragment2 and updates its loading state. Both
 * callbacks clear loading, end the pull refresh and hide progress. onFailure also clears hasMore,
 * shows a load-failure message, shows the empty view when nothing has loaded yet and reposts the
 * current items. onSuccess records the offset and count and posts AppendListRunnable to merge the
 * page on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.media.MediaBase;
import com.galsaza.qingting.api.ChannelsCallback;

import java.util.List;

final class DataLoadListener implements ChannelsCallback
{
    final AlbumDetailFragment2 fragment;

    @Override
    public final void onFailure()
    {
        this.fragment.loading = false;
        this.fragment.hasMore = ( ( false ) );
        this.fragment.completeRefresh();
        WAApplication.instance.showProgress(
            this.fragment.getActivity(), false, null );

        String failureMessage =
            WAApplication.instance.getString( R.string.iheart_radio_loadfail );
        WAApplication.instance.showMessage(
            this.fragment.getActivity(), failureMessage );

        AlbumDetailFragment2 fragment;
        List fragmentItems;

        // The empty view appears only when no earlier page loaded; items already shown stay
        // visible.
        if ( ( this.fragment.items == null ) ||
             ( this.fragment.items.size() <= 0 ))
        {
            this.fragment.setEmptyVisible( ( true ) );
        }

        fragment = this.fragment;
        fragmentItems = this.fragment.items;

        if ( fragment.handler != null )
        {
            // Reposting the existing items refreshes the adapter and play icon after the failure.
            fragment.handler.post( new UpdateListRunnable( fragment, fragmentItems ) );
        }
    }

    DataLoadListener(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(
        int offset, List<MediaBase> items
    )
    {
        /* Clear loading indicator. */
        this.fragment.loading = false;
        this.fragment.completeRefresh();

        /* Update offset and loaded count. */
        this.fragment.offset = offset;
        // Example: pages of 50 and 20 items leave loadedCount at 70.
        this.fragment.loadedCount = ( this.fragment.loadedCount + items.size() );

        WAApplication.instance.showProgress(
            this.fragment.getActivity(), false, null );

        /* Append the items on the handler's thread. */
        if ( ( this.fragment.getAdapter() != null ) &&
            ( this.fragment.handler != null ) ) {
            this.fragment.handler
                .post( new AppendListRunnable( this, items ) );
        }
    }
}
