/*
 * Callback that replaces the play queue with the favorite list's items, starting at the chosen
 * position, then shows a loading indicator and dismisses it.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SearchMoreCallback;
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.source.check.SourceFilter;
import org.teleal.cling.support.media.source.queue.item.MediaMetadata;

final class PlaylistItemSelectListener
  implements SearchMoreCallback
{
  final FavoriteListFragment host;
  
  PlaylistItemSelectListener(FavoriteListFragment paramFavoriteListFragment)
  {
    this.host = paramFavoriteListFragment;
  }
  
  @Override
  public final void onMoreClick(int paramInt)
  {
    SearchResultAdapter2 localSearchResultAdapter2 = this.host.getListAdapter();
    if (localSearchResultAdapter2 != null)
    {
      // Its fields are filled with the fragment title, SourceFilter.ALL, an empty string and false
      // before replaceQueue receives it together with the adapter's items and paramInt.
      MediaMetadata localMediaMetadata = new MediaMetadata();
      localMediaMetadata.b = this.host.title;
      localMediaMetadata.c = SourceFilter.ALL;
      localMediaMetadata.d = "";
      localMediaMetadata.j = false;
      DlnaQueueHelper.replaceQueue(localMediaMetadata, localSearchResultAdapter2.getItems(), paramInt);
      this.host.showLoadingThenDismiss();
    }
  }
}
