/*
 * DoubanUserService makes exactly one of these calls per fetchUser request.
 */
package com.galsaza.store.douban;

import org.teleal.cling.support.c.a.a.d.e;

/** Result of DoubanUserService.fetchUser (on the main thread). */
public interface FavoritesResponseHandler {
    /** The speaker's queue list; its Douban entries are the user's channels. */
    void onLoginSuccess(e queues);

    void onLoginFailed();
}
