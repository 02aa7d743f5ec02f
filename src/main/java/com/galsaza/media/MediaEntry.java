/*
 * Base for ranked, tagged entries: rank starts at 0 and tag at "".
 */
package com.galsaza.media;

public class MediaEntry {
	public long		rank;
	public String	tag;

	public MediaEntry() {
		rank = 0;
		tag = "";
	}
}
