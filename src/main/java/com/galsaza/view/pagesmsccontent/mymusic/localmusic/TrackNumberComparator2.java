/*
 * Sorts AlbumInfo objects by their track string read as an integer, parsing the track again on
 * every comparison.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Orders albums by numeric track; a track value that is not an integer sorts after the others.
 */
final class TrackNumberComparator2 implements Comparator {
    final ArtistDetailsFragment2 owner;

    TrackNumberComparator2(final ArtistDetailsFragment2 ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public final int compare(Object object, Object object2) {
        AlbumInfo ainfo = (AlbumInfo) object;
        AlbumInfo ainfo2 = (AlbumInfo) object2;
        int compare = 0;

        // Numeric order puts "3" before "10", where string order would put "10" first. Each call
        // parses both tracks up to four times.
        if (trackNumber(ainfo) > trackNumber(ainfo2)) {
            compare = 1;
        } else if (trackNumber(ainfo) == trackNumber(ainfo2)) {
            compare = 0;
        } else if (trackNumber(ainfo) < trackNumber(ainfo2)) {
            compare = -1;
        }

        return compare;
    }

    private static int trackNumber(AlbumInfo ainfo) {
        try {
            return Integer.parseInt(ainfo.track);
        } catch (NumberFormatException e) {
            // Integer.parseInt also throws this exception for null, so null tracks sort last too.
            // Two unparsable tracks, such as "x" and "y", compare as equal, and so does a real
            // track of 2147483647.
            return Integer.MAX_VALUE;
        }
    }
}
