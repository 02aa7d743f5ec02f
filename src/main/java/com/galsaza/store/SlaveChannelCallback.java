/*
 * Response handler holding a channel number; text and errors go to the base handler, and each text
 * response is also logged with that channel under the slaveChannel tag.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

final class SlaveChannelCallback extends TextResponseHandler {

    final int channel;
    
    SlaveChannelCallback(int channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void onText(String s) {
        super.onText(s);
        
        android.util.Log.v("slaveChannel", s + "channel=" + channel);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }

}
