/*
 * Orders AlbumInfo items by album name, comparing pinyin strings without regard to case, using
 * LocalMusicFragment.pinyinCache entries when they exist.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

/**
 * Compara nombres de album
 */

final class SortByAlbumComparator implements Comparator {
  final LocalMusicFragment owner;

  SortByAlbumComparator(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    final AlbumInfo p1 = (AlbumInfo) o1;
    final AlbumInfo p2 = (AlbumInfo) o2;
    final String name1 = p1.album;
    final String name2 = p2.album;

    int r = 0;
    final String py1 = LocalMusicFragment.pinyinCache.get(name1);
    final String py2 = LocalMusicFragment.pinyinCache.get(name2);
    // A missing entry on either side sends both albums through PinyinConverter.toPinyin instead.
    if (py1 != null && py2 != null) {
      // For example, cached keys "Beta" and "alpha" give a positive result, so the alpha album
      // sorts first whatever the letter case.
      r = py1.compareToIgnoreCase(py2);
    } else {
      // Conversion runs on every comparison that takes this branch, so uncached names cost a
      // conversion each time a sort compares them.
      r =
          PinyinConverter.toPinyin(name1, "").compareToIgnoreCase(
              PinyinConverter.toPinyin(name2, ""));
    }
    return r;
  }
}
