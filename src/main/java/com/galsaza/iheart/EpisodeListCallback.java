/*
 * Callback that receives client-stats objects as an episode list, plus the inherited onError.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.model.iheart.IHRClientStats;

public interface EpisodeListCallback extends ErrorCallback {

    void onEpisodesLoaded(List<IHRClientStats> episodes);
}
