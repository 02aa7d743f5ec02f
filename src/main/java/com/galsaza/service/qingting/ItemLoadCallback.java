package com.galsaza.service.qingting;

/**
 * The program-loaded callback under the name the pages use; the same type as the API's.
 */
public interface ItemLoadCallback extends com.galsaza.qingting.api.ItemLoadCallback {
}
