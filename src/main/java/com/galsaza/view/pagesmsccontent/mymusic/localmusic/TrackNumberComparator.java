/*
 * Orders AlbumInfo tracks in ascending order of their track field, parsed as an int.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Compara números de pistas
 */
final class TrackNumberComparator implements Comparator {
  final ArtistDetailsFragment owner;

  TrackNumberComparator(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    final AlbumInfo p1 = (AlbumInfo) o1;
    final AlbumInfo p2 = (AlbumInfo) o2;
    // Extraemos el indice; a null or non-numeric track sorts after every numbered track.
    if (trackNumber(p1) > trackNumber(p2)) {
      return 1;
    } else if (trackNumber(p1) == trackNumber(p2)) {
      return 0;
    } else if (trackNumber(p1) < trackNumber(p2)) {
      return -1;
    }
    return 0;
  }

  /**
   * parseInt accepts an optional sign, so "-1" sorts before "1" and "07" equals "7". A value
   * outside the int range also throws NumberFormatException and maps to Integer.MAX_VALUE.
   */
  private static int trackNumber(final AlbumInfo info) {
    try {
      return Integer.parseInt(info.track);
    } catch (final NumberFormatException e) {
      return Integer.MAX_VALUE;
    }
  }

}
