/*
 * Handles a pick from the Pandora account list. It remembers the picked entry on the fragment and
 * starts playback through PlayController, using a PlaybackContext built from the entry's b and e
 * fields. The album is fixed to "Pandora" and the remaining fields are zero, empty or null.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.model.PlaybackContext;
import com.galsaza.store.pandora.AccountSelectCallback;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.List;

final class AccountSelectListener implements AccountSelectCallback {
    final PandoraMenuFragment owner;
    
    AccountSelectListener(PandoraMenuFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAccountSelected(int index, List<a_2> accounts) {
    	// index must be a valid position in accounts. The entry is kept on the fragment as well as
    	// used below.
    	owner.selectedAccount = accounts.get(index);
        
        PlaybackContext context = new PlaybackContext();
        context.activity = owner.getActivity();
        context.view = owner.rootView;
        context.timestamp = 0;
        context.description = "";
        // The b field fills both url and artist, and the e field fills tag.
        context.url = owner.selectedAccount.b;
        context.type = 0;
        context.index = 0;
        context.tag = owner.selectedAccount.e;
        context.items = null;
        context.artist = owner.selectedAccount.b;
        context.album = "Pandora";
        context.label = "";
        context.cover = "";
        context.enabled = true;
        
        new PlayController().play(context);
    }
}
