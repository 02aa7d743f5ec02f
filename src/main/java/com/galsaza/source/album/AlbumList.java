/*
 * IHRTrackInfo subtype that holds a mutable list of IHRTrackInfo items, which starts empty.
 */
package com.galsaza.source.album;

import com.galsaza.model.iheart.IHRTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Album list model.
 *
 */
@SuppressWarnings("serial")
public final class AlbumList extends IHRTrackInfo {

    public List<IHRTrackInfo> items = new ArrayList<IHRTrackInfo>();

    public AlbumList() {
        super();
    }

}
