/*
 * Singleton that passes text to the utility PinyinConverter's toPinyin with an empty second
 * argument and returns its result unchanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.pinyin;

/**
 * The spelling of a name for the A-Z index: callers take its first letter.
 */
public final class PinyinConverter {

	private static final PinyinConverter INSTANCE = new PinyinConverter();

	private PinyinConverter() {
	}

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	public String getSpelling(String text) {
		return com.galsaza.utils.pinyin.PinyinConverter.toPinyin(text, "");
	}
}
