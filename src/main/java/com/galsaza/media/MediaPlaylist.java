/*
 * Playlist metadata on top of MediaBase. tags starts as an empty list, and every count and
 * timestamp starts at 0. Unlike the album and artist types, it has no conversion to AlbumInfo.
 */
package com.galsaza.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlaylist extends MediaBase {
	public String		creator;
	public long			trackCount;
	public List<String>	tags;
	public long			createdAt;
	public String		coverUrl;
	public long			playCount;
	public long			followCount;
	public long			updatedAt;
	public String		slug;
	public long			totalDuration;

	public MediaPlaylist() {
		creator       = "";
		trackCount    = 0;
		tags          = new ArrayList<String>();
		createdAt     = 0;
		coverUrl      = "";
		playCount     = 0;
		followCount   = 0;
		updatedAt     = 0;
		slug          = "";
		totalDuration = 0;
	}
}
