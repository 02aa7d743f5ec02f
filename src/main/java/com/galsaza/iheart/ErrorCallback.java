/*
 * Base for the list callbacks here: a single hook that receives the failed request's Throwable.
 */
package com.galsaza.iheart;

interface ErrorCallback {

    void onError(Throwable t);
}
