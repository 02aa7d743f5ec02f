/*
 * Groups a list of SourceItem songs under a second title string, on top of the fields inherited
 * from IHRTrackInfo.
 */
package com.galsaza.source.album;

import com.galsaza.model.iheart.IHRTrackInfo;
import com.galsaza.source.base.SourceItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public final class AlbumGroup extends IHRTrackInfo {

    public String title2 = "";
    public List<SourceItem> songs = new ArrayList<SourceItem>();

    public AlbumGroup() {
        super();
    }

}
