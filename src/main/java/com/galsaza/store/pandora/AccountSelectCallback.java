/*
 * Callback through which PandoraAccountAdapter reports a press on a row's button.
 */
package com.galsaza.store.pandora;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.List;

/** A station row's button was pressed: its index in items. */
public interface AccountSelectCallback {
    void onAccountSelected(int index, List<a_2> items);
}
