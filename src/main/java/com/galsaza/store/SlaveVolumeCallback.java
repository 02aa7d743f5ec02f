/*
 * Response handler holding a volume value; text responses are logged with it under the slaveVolume
 * tag, and errors go to the base handler and have their stack trace printed.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

final class SlaveVolumeCallback extends TextResponseHandler {

    final int volume;
    
    SlaveVolumeCallback(int volume) {
        super();
        this.volume = volume;
    }

    @Override
    public final void onText(String s) {
        super.onText(s);
        
        android.util.Log.v("slaveVolume", s + "Volume=" + volume);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        e.printStackTrace();
    }

}
