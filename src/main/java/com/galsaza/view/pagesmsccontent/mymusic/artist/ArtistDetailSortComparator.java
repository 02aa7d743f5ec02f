package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Orders tracks by their numeric track, ascending; for example "2" comes before "10".
 */
final class ArtistDetailSortComparator
  implements Comparator
{
  final ArtistDetailFragment owner;

  ArtistDetailSortComparator(ArtistDetailFragment paramArtistDetailFragment)
  {
    this.owner = paramArtistDetailFragment;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    AlbumInfo localAlbumInfo1 = (AlbumInfo)paramObject1;
    AlbumInfo localAlbumInfo2 = (AlbumInfo)paramObject2;
    // Integer.parseInt throws NumberFormatException for a null or non-numeric track.
    if (Integer.parseInt(localAlbumInfo1.track) > Integer.parseInt(localAlbumInfo2.track))
      return 1;
    if (Integer.parseInt(localAlbumInfo1.track) == Integer.parseInt(localAlbumInfo2.track))
      return 0;
    if (Integer.parseInt(localAlbumInfo1.track) < Integer.parseInt(localAlbumInfo2.track))
      return -1;
    return 0;
  }
}
