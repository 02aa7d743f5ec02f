/*
 * Adds the tapped Pandora source to the DLNA queue at index 0, then calls the fragment's
 * showLoadingThenDismiss.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

final class PandoraItemClickListener implements AdapterView.OnItemClickListener {
    final PandoraMenuFragment owner;
    
    PandoraItemClickListener(PandoraMenuFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps list row 1 to adapter item 0, so row 0 is never read as an item.
        a_2 source = (a_2)owner.adapter.getItems().get(position - 1);
        DlnaQueueHelper.addToQueue(source.b, 0);
        owner.showLoadingThenDismiss();
    }
}
