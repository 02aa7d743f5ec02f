// Stand-in: replacement of the UPnP library's DIDL container (a folder of items), written from this project's calls.
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class Container extends DIDLObject {
    private Integer childCount;
    private final List<Item> items = new ArrayList<Item>();

    public Container(String id, String parentId, String title, String creator, Class clazz, Integer childCount) {
        super(id, parentId, title, creator, clazz);
        this.childCount = childCount;
    }

    public Container addItem(Item item) {
        items.add(item);
        return this;
    }

    /** The count last set; the number of items when none was set. */
    public int getChildCount() {
        // Cling returns the stored Integer, null included; this stub counts the items instead.
        return childCount == null ? items.size() : childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
