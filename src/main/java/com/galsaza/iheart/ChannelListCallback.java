/*
 * Callback for a loaded list of radio entries; failures are reported through the inherited
 * onError.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.model.iheart.IHeartRadioEntry;

public interface ChannelListCallback extends ErrorCallback {

    void onChannelsLoaded(List<IHeartRadioEntry> channels);
}
