/*
 * Orders AlbumInfo items by artist name, comparing pinyin strings without regard to case.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

/**
 * Compara nombres de artistas
 */
final class SortByArtistComparator implements Comparator {
  final LocalMusicFragment owner;

  SortByArtistComparator(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    final AlbumInfo p1 = (AlbumInfo) o1;
    final AlbumInfo p2 = (AlbumInfo) o2;
    final String name1 = p1.artist;
    final String name2 = p2.artist;
    int r = 0;
    final String py1 = LocalMusicFragment.pinyinCache.get(name1);
    final String py2 = LocalMusicFragment.pinyinCache.get(name2);
    // Cached keys are used only when both artists have one; otherwise both names go through
    // PinyinConverter.toPinyin, so each pair is compared on a single basis.
    if (py1 != null && py2 != null) {
      r = py1.compareToIgnoreCase(py2);
    } else {
      r =
          PinyinConverter.toPinyin(name1, "").compareToIgnoreCase(
              PinyinConverter.toPinyin(name2, ""));
    }
    return r;
  }
}
