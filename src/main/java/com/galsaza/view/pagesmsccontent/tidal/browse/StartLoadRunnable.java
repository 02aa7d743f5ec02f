/*
 * Starts the rising playlists request for a RisingMainFragment, answering to whatever loadCallback
 * holds when it runs.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.tidal.TidalApi2;

final class StartLoadRunnable implements Runnable{
    StartLoadRunnable(RisingMainFragment parent){
        owner = parent;
    }

    @Override
    public final void run(){
        TidalApi2.loadRisingPlaylists(owner.loadCallback);
    }

    final RisingMainFragment owner;
}
