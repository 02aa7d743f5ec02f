/*
 * Holds the parameters of one track query. The first constructor makes an unfiltered, paged
 * listing, and the second makes a filtered query for one name, which leaves pageSize at 0 and
 * pageNo at 1.
 */
package org.almenex.library;

/**
 * A query of the phone's tracks for MediaLibraryScanner.queryTracks: type 0 groups by artist,
 * 1 by album, 2 lists tracks; when filtered, value is the artist or album name (types 0 and 1)
 * or a comma-separated list of track ids (type 2). pageNo counts from 1.
 */
public final class MediaQuery {
	public int type;
	public String value = "";
	public boolean filtered = false;
	/** Ask for the number of tracks of each artist (unfiltered type 0 only). */
	public boolean withCount = true;
	public int pageNo = 1;
	public int pageSize;

	public MediaQuery(int pageSize, int type) {
		this.pageSize = pageSize;
		this.type = type;
	}

	/** The tracks of one artist (type 0) or album (type 1). */
	public MediaQuery(int type, String value) {
		this.type = type;
		this.value = value;
		this.filtered = true;
	}
}
