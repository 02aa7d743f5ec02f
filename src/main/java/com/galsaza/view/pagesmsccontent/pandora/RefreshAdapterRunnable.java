/*
 * Tells the Pandora adapter its data changed. It skips the call if the list view or adapter has
 * not been created yet.
 */
package com.galsaza.view.pagesmsccontent.pandora;

final class RefreshAdapterRunnable implements Runnable {
	final PandoraMenuFragment owner;
    
    RefreshAdapterRunnable(PandoraMenuFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if ((owner.listView != null) && (owner.adapter != null)) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
