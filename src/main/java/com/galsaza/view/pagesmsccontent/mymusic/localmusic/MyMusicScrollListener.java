/*
 * Scroll listener for the local music list. It marks the owner's music adapter as scrolling when a
 * scroll starts. For each visible row reported by ScrollListenerBase, it loads that row's album
 * artwork through the owner's thumbLoader.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewUtils;

final class MyMusicScrollListener extends ScrollListenerBase {
  final LocalMusicFragment owner;

  MyMusicScrollListener(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onScrollStart(final int state) {
    // Every callback skips its work when getMusicAdapter returns null.
    final ArtistAdapter adapter = this.owner.getMusicAdapter();
    if (adapter != null) {
      adapter.setScrolling(true);
    }
  }

  @Override
  public final void onItemVisible(final AbsListView view, final int index) {
    final ArtistAdapter adapter = this.owner.getMusicAdapter();
    if (adapter != null) {
      // Null when the row at index has no view with id vicon, in which case no artwork is
      // requested.
      final ImageView icon =
          ListViewUtils.findItemImageView(this.owner.listView, index, R.id.vicon);
      if (icon != null) {
        final AlbumInfo item = (AlbumInfo) adapter.getItem(index);
        this.owner.thumbLoader.displayImage(item,
            icon, R.drawable.global_images, null);
      }
    }
  }

  /**
   * Does nothing at idle; the page runnables and RefreshListRunnable clear the scrolling flag
   * after they set or refresh data.
   */
  @Override
  public final void onScrollIdle(final int scrollState) {
  }

}
