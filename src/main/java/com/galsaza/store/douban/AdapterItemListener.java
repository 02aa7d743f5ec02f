/*
 * DoubanAdapter calls this with the row position, the channel's index within that row and the
 * adapter's whole list.
 */
package com.galsaza.store.douban;

import org.teleal.cling.support.c.a.a.d.e;

import java.util.List;

/** A channel was tapped: channel child of group parent in groups. */
public interface AdapterItemListener {
    void onItemClick(int parent, int child, List<e> groups);
}
