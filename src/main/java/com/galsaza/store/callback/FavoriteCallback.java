/*
 * A two-way outcome with no payload: only success or failure is reported.
 */
package com.galsaza.store.callback;

/**
 * Outcome of adding or removing a favourite on the music service.
 */
public interface FavoriteCallback {
    void onSuccess();

    void onFailure();
}
