/*
 * Wraps an instance-owned AsyncHttpClient with four request methods that set client options before
 * sending. Exceptions thrown while issuing a request go to the handler's failure callback. get and
 * delete first apply 15-second settings with one connection and one retry, while getWithParams and
 * postWithParams set only a 5-second timeout and the language header. The options live on the
 * client object, so settings from an earlier call stay in effect until a later call overwrites
 * them.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galsaza.utils.LocaleUtils;

public final class HttpApi
{
    public AsyncHttpClient client;

    public final void delete(String s, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyDefaults();
        try{
            client.delete(s, asynchttpresponsehandler);
        }
        catch(Exception exception){
            // Status 0 with null headers and body marks a failure raised before any response
            // arrived.
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public final void get(String s, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyDefaults();
        try{
            client.get(s, asynchttpresponsehandler);
        }
        catch(Exception exception){
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public final void getWithParams(String s, RequestParams requestparams, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        // Max connections and retry settings are not touched here, so values left by an earlier
        // get or delete on this instance still apply.
        client.setTimeout(5000);
        client.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
        try{
            client.get(s, requestparams, asynchttpresponsehandler);
        }
        catch(Exception exception){
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public final void postWithParams(String s, RequestParams requestparams, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        client.setTimeout(5000);
        client.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
        try{
            client.post(s, requestparams, asynchttpresponsehandler);
        }
        catch(Exception exception){
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public HttpApi()
    {
        client = new AsyncHttpClient();
    }

    // Single connection, 15 s timeouts and one retry for plain get/delete requests.
    private void applyDefaults() {
        client.setMaxConnections(1);
        client.setTimeout(15000);
        client.setResponseTimeout(15000);
        client.setMaxRetriesAndTimeout(1, 15000);
        client.setConnectTimeout(15000);
        // The language tag is read again on every call.
        client.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
    }
}
