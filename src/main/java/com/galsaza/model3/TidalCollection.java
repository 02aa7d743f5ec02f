package com.galsaza.model3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A total of -1 means no count has been set yet; both lists start empty.
 */
public final class TidalCollection implements Serializable {
	public String title;
	public int total;
	public List<TidalItem> items;
	public List<ArtistItem> entries;
	
	public TidalCollection() {
		title = "";
		total = -1;
		items = new ArrayList<TidalItem>();
		entries = new ArrayList<ArtistItem>();
	}
}
