/*
 * Orders AlbumInfo items by title, comparing pinyin forms case-insensitively. Cached pinyin is
 * read from LocalMusicFragment.titleCache.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

// 主名称比较器
final class PrimaryNameComparator implements Comparator {

    final LocalMusicFragment owner;

    @Override
    public final int compare(Object obj1, Object obj2) {
        int result;
        String s1 = ((AlbumInfo)obj1).title;
        String s2 = ((AlbumInfo)obj2).title;
        // A null result means that title's pinyin has not been cached.
        String pinyin1 = LocalMusicFragment.titleCache.get(s1);
        String pinyin2 = LocalMusicFragment.titleCache.get(s2);

        // When either title lacks a cached entry, both are converted fresh. For example, one hit
        // and one miss still compare two toPinyin outputs, never a cached value against a fresh
        // one.
        if (pinyin1 == null || pinyin2 == null) {
            result = PinyinConverter.toPinyin(s1, "").compareToIgnoreCase(PinyinConverter.toPinyin(s2, ""));
        } else {
            result = pinyin1.compareToIgnoreCase(pinyin2);
        }
        return result;

    }

    PrimaryNameComparator(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
