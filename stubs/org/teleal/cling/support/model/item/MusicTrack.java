// Stand-in: replacement of the UPnP library's DIDL music track, written from this project's calls.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

public class MusicTrack extends Item {
    private final String album;
    private final PersonWithRole artist;

    public MusicTrack(String id, String parentId, String title, String creator, String album, PersonWithRole artist, Res res) {
        super(id, parentId, title, creator, new Class("object.item.audioItem.musicTrack"));
        this.album = album;
        this.artist = artist;
        if (res != null) {
            resources.add(res);
        }
    }
}
