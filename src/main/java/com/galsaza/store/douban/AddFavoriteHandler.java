/*
 * HistoryHandler makes exactly one of these calls per register request, posted to the main thread
 * unless no speaker is active.
 */
package com.galsaza.store.douban;

/** Result of the Douban registration (HistoryHandler.register), on the main thread. */
public interface AddFavoriteHandler {
    /** The speaker's answer: "ok", or a reason such as "duplicate_uid". */
    void onRegisterResult(String result);

    void onRegisterFailed();
}
