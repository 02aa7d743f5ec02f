/*
 * Starts playback from a tapped track. It replaces the device queue with all the tracks the
 * adapter holds, starting at the tapped position, then calls showLoadingThenDismiss on the
 * fragment.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.adapter.ximalaya.TrackItemListener;
import com.galsaza.adapter.ximalaya.TrackListAdapter;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

final class TrackItemClickListener
  implements TrackItemListener
{
  final AnchorDetailFragment fragment;

  TrackItemClickListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onItemClick(int position)
  {
    TrackListAdapter adapter = this.fragment.trackAdapter;
    if (adapter != null)
    {
      // The a_2 gets the album title, the source name, an empty string and false, the same values
      // togglePlay uses.
      a_2 metadata = new a_2();
      metadata.b = this.fragment.album.title;
      metadata.c = "Ximalaya";
      metadata.d = "";
      metadata.j = false;
      DlnaQueueHelper.replaceQueue(metadata, adapter.getData(), position);
      this.fragment.showLoadingThenDismiss();
    }
  }
}
