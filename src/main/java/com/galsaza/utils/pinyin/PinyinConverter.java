/*
 * Text is converted one char at a time, and sep is placed only at a hanzi boundary. With sep "-",
 * "a中b" gives "a-", then the pinyin of 中, then "-b"; two hanzi in a row are also split by sep.
 * Non-Han neighbours are joined directly, and a null sep joins everything.
 */
package com.galsaza.utils.pinyin;

import android.icu.text.Transliterator;

import com.galsaza.database.PinyinDao;

/**
 * Turns Chinese text into a pinyin sort key: every hanzi is replaced by its pinyin (from tb_pinyin
 * through PinyinDao, else from the platform's Han-Latin transliteration, which is then saved to
 * tb_pinyin), other characters stay as they are. sep goes between the syllables.
 */
public final class PinyinConverter {

	private static Transliterator hanLatin;

	private PinyinConverter() {
	}

	/** Returns "" for null text. */
	public static String toPinyin(String text, String sep) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean lastHanzi = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
				if (lastHanzi && sep != null) {
					sb.append(sep);
				}
				sb.append(c);
				lastHanzi = false;
				continue;
			}
			if (sb.length() > 0 && sep != null) {
				sb.append(sep);
			}
			sb.append(pinyinOf(String.valueOf(c)));
			lastHanzi = true;
		}
		return sb.toString();
	}

	private static String pinyinOf(String hanzi) {
		String py = PinyinDao.getPinyin(hanzi);
		// A null from PinyinDao is taken to mean the character is not stored yet.
		if (py == null) {
			py = transliterate(hanzi);
			// Saved only when the transliterator changed the character, so a hanzi it cannot
			// convert is not stored as its own pinyin.
			if (!py.equals(hanzi)) {
				PinyinDao.addPinyin(hanzi, py);
			}
		}
		return py;
	}

	private static synchronized String transliterate(String hanzi) {
		if (hanLatin == null) {
			// Built on first use and then reused; the class lock guards both the creation and the
			// shared instance.
			hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return hanLatin.transliterate(hanzi).trim();
	}
}
