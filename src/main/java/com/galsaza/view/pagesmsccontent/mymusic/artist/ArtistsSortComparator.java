package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Orders albums by their numeric track, ascending; for example "2" comes before "10", unlike a
 * string sort.
 */
final class ArtistsSortComparator
    implements Comparator
{
    final ArtistDetailsFragment owner;

    ArtistsSortComparator(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        AlbumInfo localAlbumInfo1 = (AlbumInfo)paramObject1;
        AlbumInfo localAlbumInfo2 = (AlbumInfo)paramObject2;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric track, which
        // aborts the sort.
        if (Integer.parseInt(localAlbumInfo1.track) > Integer.parseInt(localAlbumInfo2.track))
            return 1;
        if (Integer.parseInt(localAlbumInfo1.track) == Integer.parseInt(localAlbumInfo2.track))
            return 0;
        if (Integer.parseInt(localAlbumInfo1.track) < Integer.parseInt(localAlbumInfo2.track))
            return -1;
        return 0;
    }
}
