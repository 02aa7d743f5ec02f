/*
 * Handles the load started when a section entry is picked. It builds album info from the
 * fragment's selectedItem, labels creator, artist and album as TuneIn, and takes the play URI from
 * the loaded result. It packs these, with the fragment's activity and root view, into a
 * PlaybackContext that a new PlayController plays.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.store.tunein.SearchCallback;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

final class PlayLinkCallback
  implements SearchCallback
{
  final TuneInBrowseFragment owner;

  PlayLinkCallback(TuneInBrowseFragment paramTuneInBrowseFragment)
  {
    this.owner = paramTuneInBrowseFragment;
  }

  @Override
  public final void onContentLoaded(String link, AlbumInfo albumInfo)
  {
    // selectedItem was set by SectionPickListener just before the load started, so it names the
    // picked entry.
    AlbumInfo info = SearchService.toAlbumInfo(owner.selectedItem);
    info.creator = "TuneIn";
    // The chained assignments copy "TuneIn" from creator to artist to album.
    info.artist = info.creator;
    info.album = info.artist;
    info.playUri = albumInfo.playUri;
    info.sourceType = "TuneIn";
    // The string produced from the finished info is later stored as the context's cover.
    String didl = org.teleal.cling.support.c.a.e.d.a(info, true);
    PlaybackContext context = new PlaybackContext();
    context.activity = owner.getActivity();
    context.view = owner.rootView;
    context.timestamp = 0L;
    context.description = "";
    // The entry's display text becomes the context url, while the loaded play URI and album art go
    // to label and tag.
    context.url = owner.selectedItem.text;
    context.type = 0;
    context.index = 0;
    context.tag = albumInfo.albumArtUri;
    context.items = null;
    context.artist = org.teleal.cling.support.c.a.e.e.a(owner.selectedItem.text);
    context.album = "TuneIn";
    context.label = org.teleal.cling.support.c.a.e.e.a(albumInfo.playUri);
    context.cover = didl;
    context.enabled = true;
    new PlayController().play(context);
  }
}
