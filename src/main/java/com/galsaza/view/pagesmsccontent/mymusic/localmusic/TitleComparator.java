/*
 * Orders AlbumInfo objects by the pinyin of their titles, ignoring case, and prefers keys that
 * loadPinyinCache has already stored in the shared cache.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

final class TitleComparator implements Comparator {
	final LocalMusicFragment2 owner;

	TitleComparator(final LocalMusicFragment2 ownerFragment) {
		owner = ownerFragment;
	}

    @Override
    public final int compare(Object object, Object object2) {
        int compare = 0;

        AlbumInfo ainfo = (AlbumInfo) object;
        AlbumInfo ainfo2 = (AlbumInfo) object2;

        String title = ainfo.title;
        String title2 = ainfo2.title;
        String pinyin1 = LocalMusicFragment2.pinyinCache.get(title);
        String pinyin2 = LocalMusicFragment2.pinyinCache.get(title2);

        // If either title is not cached, both titles are converted fresh, so a cached key is never
        // compared with a freshly converted one. Each such comparison pays for two conversions.
        if ((null == pinyin1 || null == pinyin2)) {
            compare = PinyinConverter.toPinyin(title, "").compareToIgnoreCase(
                    PinyinConverter.toPinyin(title2, "")); // from other ways
        } else {
            compare = pinyin1.compareToIgnoreCase(pinyin2); // from cache
        }

        return compare;
    }
}
