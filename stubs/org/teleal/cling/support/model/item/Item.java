// Stand-in: replacement of the UPnP library's DIDL item (a.. d: id, title, creator, resources), written from this project's calls.
package org.teleal.cling.support.model.item;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

public class Item extends DIDLObject {
    protected final List<Res> resources = new ArrayList<Res>();

    public Item(String id, String parentId, String title, String creator, Class clazz) {
        super(id, parentId, title, creator, clazz);
    }

    public List<Res> d() {
        return resources;
    }
}
