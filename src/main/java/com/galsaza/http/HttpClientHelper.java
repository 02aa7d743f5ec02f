/*
 * Sends requests through one static AsyncHttpClient, taken from WAApplication.instance when the
 * class initializes, so that instance must exist before first use. get and getWithTimeout
 * configure the client from a timeout in seconds, while both post methods apply a 5-second
 * timeout. Every path also sets the language header and allows circular redirects. Settings
 * persist on the shared client, so a post keeps the connection and retry limits left by the last
 * get.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LocaleUtils;

public final class HttpClientHelper
{
    public static AsyncHttpClient sharedClient = WAApplication.instance.httpClient;

    private static void applyDefaults()
    {
        sharedClient.setTimeout(5000);
        sharedClient.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
        // Permits redirect chains that revisit a URL already followed.
        sharedClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
    }

    private static void applyTimeout(int timeSecond)
    {
        sharedClient.setMaxConnections(1);
        // Seconds become milliseconds in int arithmetic: 15 gives 15000 ms, and inputs above
        // 2147483 overflow.
        sharedClient.setTimeout(1000*timeSecond);
        sharedClient.setResponseTimeout(1000*timeSecond);
        sharedClient.setMaxRetriesAndTimeout(1, 1000*timeSecond);
        sharedClient.setConnectTimeout(1000*timeSecond);
        sharedClient.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
        sharedClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
    }

    public static void getWithTimeout(int timeoutSecond, String s, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyTimeout(timeoutSecond);
        try{
            sharedClient.get(s, asynchttpresponsehandler);
        }
        catch(Exception exception){
            // Failures raised while issuing the request reach the handler with status 0 and no
            // headers or body.
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public static void get(String s, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyTimeout(15);

        try {
            sharedClient.get(s, asynchttpresponsehandler);
        } catch (Exception exception) {
            // Unlike the other methods, this one accepts a null handler, and the exception is then
            // dropped.
            if (asynchttpresponsehandler != null)
                asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public static void postWithParams(String s, RequestParams requestparams, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyDefaults();
        try{
            sharedClient.post(s, requestparams, asynchttpresponsehandler);
        }
        catch (Exception exception)
        {
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }

    public static void post(String s, AsyncHttpResponseHandler asynchttpresponsehandler)
    {
        applyDefaults();
        try{
            sharedClient.post(s, asynchttpresponsehandler);
        }
        catch(Exception exception){
            asynchttpresponsehandler.onFailure(0, null, null, exception);
        }
    }
}
