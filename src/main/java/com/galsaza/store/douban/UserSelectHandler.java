/*
 * DoubanAdapter calls this with the channel object of the row whose button was pressed.
 */
package com.galsaza.store.douban;

import org.teleal.cling.support.c.a.a.d.b;

/** A channel row's button was pressed. */
public interface UserSelectHandler {
    void onUserSelected(b channel);
}
