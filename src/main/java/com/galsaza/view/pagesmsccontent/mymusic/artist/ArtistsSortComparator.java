/*
 * Comparator that orders AlbumInfo entries by their track field parsed as an integer, lowest
 * first, with unparseable tracks placed last.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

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
        // A null or non-numeric track sorts after every numbered track.
        if (trackNumber(localAlbumInfo1) > trackNumber(localAlbumInfo2))
            return 1;
        // Values compare numerically, so "2" sorts before "12". Equal numbers, and any two
        // unparseable tracks, give 0, so Collections.sort leaves them in their existing order.
        if (trackNumber(localAlbumInfo1) == trackNumber(localAlbumInfo2))
            return 0;
        if (trackNumber(localAlbumInfo1) < trackNumber(localAlbumInfo2))
            return -1;
        return 0;
    }

    /**
     * parseInt throws NumberFormatException for null, empty text, " 3" or "3/12", and each of
     * these becomes Integer.MAX_VALUE, the largest key.
     */
    private static int trackNumber(AlbumInfo paramAlbumInfo)
    {
        try
        {
            return Integer.parseInt(paramAlbumInfo.track);
        }
        catch (NumberFormatException localNumberFormatException)
        {
            return Integer.MAX_VALUE;
        }
    }
}
