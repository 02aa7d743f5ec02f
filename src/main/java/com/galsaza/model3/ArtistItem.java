/*
 * Serializable holder: the has flags and selected start false and iconResId at 0, while id and the
 * image strings start empty, so every unset flag reads false.
 */
package com.galsaza.model3;

import java.io.Serializable;

/**
 * One TIDAL folder entry: a genre, mood or featured/rising/discovery category, an artist opened
 * from a track, or a row of the TIDAL home menu. id is the key used in the API URLs (a folder's
 * "path": /genres/{id}/tracks ..., or an artist id); imageUrl is the artwork URL built from image.
 */
public final class ArtistItem implements Serializable {
	public String id = "";
	public String name = "";
	public String image = "";
	public String imageUrl = "";
	public int iconResId;
	public boolean hasPlaylists;
	public boolean hasArtists;
	public boolean hasAlbums;
	public boolean hasTracks;
	public boolean hasVideos;
	public boolean selected;
}
