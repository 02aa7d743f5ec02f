package com.galsaza.model3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * displayCount is how many entries the home adapters show (-1: not set yet); type is the item kind
 * ("playlists", "albums", "tracks"). Both lists start empty.
 */
public final class TidalCollection implements Serializable {
	public String title;
	public int displayCount;
	public String type;
	public List<TidalItem> items;
	public List<ArtistItem> entries;
	
	public TidalCollection() {
		title = "";
		displayCount = -1;
		type = "";
		items = new ArrayList<TidalItem>();
		entries = new ArrayList<ArtistItem>();
	}
}
