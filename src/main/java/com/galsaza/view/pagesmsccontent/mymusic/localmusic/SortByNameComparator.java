package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

/**
 * Compara nombres de canciones
 */
final class SortByNameComparator implements Comparator {
  final LocalMusicFragment owner;

  SortByNameComparator(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    final AlbumInfo p1 = (AlbumInfo) o1;
    final AlbumInfo p2 = (AlbumInfo) o2;
    // Uses the cached keys only when both titles have one; otherwise both raw titles go through
    // PinyinConverter.toPinyin, so each pair is compared on a single basis.
    int r = 0;

    final String name1 = p1.title;
    final String name2 = p2.title;

    final String py1 = LocalMusicFragment.pinyinCache.get(name1);
    final String py2 = LocalMusicFragment.pinyinCache.get(name2);
    // If only one side is cached, neither cached key is used.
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
