/*
 * Extends AlbumInfo with public volume and second title, artist, duration and album fields,
 * defaulting to zero or empty.
 */
package com.galsaza.model2;

import com.galsaza.model.AlbumInfo;

public final class PlayerInfo extends AlbumInfo {
    public int volume = 0;
    public String title3 = "";
    public String artist2 = "";
    public int duration2 = 0;
    public String album2 = "";
}
