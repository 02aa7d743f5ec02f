/*
 * Receives PandoraService.load results for PandoraMenuFragment. On success it keeps only sources
 * whose c field equals "Pandora", then updates the fragment's loading flag, hides the progress
 * dialog and clears pending handler work. It then posts an UpdateListRunnable with the filtered
 * list. On error it only hides the progress dialog and clears the handler. The loading flag is
 * PollThread's loop condition, so this listener decides when polling stops.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.store.pandora.PandoraLoadCallback;

import org.teleal.cling.support.c.a.a.d.a_2;
import org.teleal.cling.support.c.a.a.d.c;
import org.teleal.cling.support.c.a.a.d.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PandoraLoadListener implements PandoraLoadCallback {
	final PandoraMenuFragment owner;
	
	PandoraLoadListener(PandoraMenuFragment fragment) {
        this.owner = fragment;
    }
	
    @Override
    public final void onError() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onLoaded(e result) {
        //Sub sources
        List items = new ArrayList();
        Iterator iterator = result.c.iterator();
        a_2 source;
        
        while (iterator.hasNext()) {
            source = (a_2)iterator.next();
            // Sources with a null c field are skipped instead of being compared.
            if (source.c != null && source.c.equals("Pandora")) {
                items.add(source);
            }
        }
        
        // loading ends true when any kept item has a blank e field, and false otherwise. Traced
        // with e values "x" then "  ": the first sets false, the second sets true and breaks. With
        // no items the loop never runs and loading keeps its previous value.
        iterator = items.iterator();
        while (iterator.hasNext()) {
            if (((c)iterator.next()).e.trim().length() == 0) {
            	owner.loading = true;
                break;
            }
            owner.loading = false;
        }
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        // removeCallbacksAndMessages(null) removes every pending callback, including the 25-second
        // LoadTimeoutRunnable posted in onResume and any UpdateListRunnable not yet run.
        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        }
        if (owner.handler != null) {
            // Posting moves the adapter change onto the looper of the thread that created the
            // handler, not the thread that delivered this result.
            owner.handler.post(new UpdateListRunnable(this, items));
        }
    }
}
