/*
 * Album entry extending TidalItem with artist name, album title and cover URL. explicit2 is a flag
 * of its own, separate from the inherited explicit.
 */
package com.galsaza.model3;

public final class TidalAlbum extends TidalItem {
	public String artistName;
	public String albumTitle;
	public String coverUrl;
	public boolean explicit2;

	public TidalAlbum() {
		artistName = "";
		albumTitle = "";
		coverUrl = "";
		explicit2 = false;
	}

}
