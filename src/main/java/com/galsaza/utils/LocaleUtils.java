/*
 * Maps the default locale's language to a lowercase language-region tag, checking Chinese, German,
 * French, Dutch and then Spanish, with en-us for anything else.
 */
package com.galsaza.utils;

public final class LocaleUtils {
	public static String currentLanguageTag() {
		String lang;
		if (DeviceInfo.isChinese())
			lang = "zh-cn";
		else if (DeviceInfo.isGerman())
			lang = "de-de";
		else if (DeviceInfo.isFrench())
			lang = "fr-fr";
		else if (DeviceInfo.isDutch()) {
			lang = "nl-nl";
		} else if (DeviceInfo.isSpanish())
			lang = "es-es";
		else
			lang = "en-us";
		return lang;
	}
}
