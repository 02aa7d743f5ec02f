/*
 * Returns the cover URL for an AlbumInfo, falling back to picUrl when albumArtUri is blank.
 */
package com.galsaza.store.image.cover;

import com.galsaza.model.AlbumInfo;

/** The picture URL of a track or album: its album art, else its picture URL. */
public final class CoverUrlHelper {


    public static String getCoverUrl(AlbumInfo info) {
        // Blank means empty or only spaces, as toAlbumInfo writes for an outline without image.
        // Such a value falls through to picUrl.
        if (info.albumArtUri != null && info.albumArtUri.trim().length() > 0) {
            return info.albumArtUri.trim();
        }
        // Never returns null: a missing picUrl gives an empty string. info itself must be
        // non-null.
        return info.picUrl == null ? "" : info.picUrl.trim();
    }
}
