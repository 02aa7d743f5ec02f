/*
 * Callback pair for browse results: onResult receives a b, and onError carries no details.
 */
package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.d.b;

public abstract interface BrowseTaskListener
{
    public abstract void onResult(b paramb);

    public abstract void onError();
}
