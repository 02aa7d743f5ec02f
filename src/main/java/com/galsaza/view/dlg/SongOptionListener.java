/*
 * Receives the chosen option's index into the adapter's items, along with that item list.
 */
package com.galsaza.view.dlg;

import com.galsaza.model.PlayerConfig;

import java.util.List;

public interface SongOptionListener {
    void onOptionChosen(int i, List<PlayerConfig> list);
}
