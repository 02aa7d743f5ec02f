/*
 * Orders AlbumInfo items by artist name, comparing pinyin forms case-insensitively. Cached pinyin
 * is taken from LocalMusicFragment.titleCache.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

// 歌手名称比较器
final class TitleNameComparator implements Comparator {

    final LocalMusicFragment owner;

    @Override
    public final int compare(Object obj1, Object obj2) {
        int result;
        String s1 = ((AlbumInfo)obj1).artist;
        String s2 = ((AlbumInfo)obj2).artist;
        // Either lookup can return null when that artist's pinyin is not cached yet.
        String pinyin1 = LocalMusicFragment.titleCache.get(s1);
        String pinyin2 = LocalMusicFragment.titleCache.get(s2);

        // Both names are converted fresh when at least one is missing from the cache. For example,
        // with only s1 cached, both sides still go through toPinyin.
        if (pinyin1 == null || pinyin2 == null) {
            result = PinyinConverter.toPinyin(s1, "").compareToIgnoreCase(PinyinConverter.toPinyin(s2, ""));
        } else {
            result = pinyin1.compareToIgnoreCase(pinyin2);
        }
        return result;
    }

    TitleNameComparator(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
