/*
 * Extends AlbumInfo with an album title and a track count, which start empty and zero.
 */
package com.galsaza.ximalaya;

import com.galsaza.model.AlbumInfo;

public final class XimalayaTrack extends AlbumInfo
{
    public String albumTitle="";
    public long trackCount;

    public XimalayaTrack()
    {
        trackCount = 0L;
    }
}
