/*
 * Turns the byte-level callbacks into two hooks. Success decodes the body into a String for
 * onText, failure passes only the throwable to onError, and subclasses override both empty hooks.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class TextResponseHandler extends AsyncHttpResponseHandler
{
    public void onError(Throwable throwable)
    {
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable)
    {
        onError(throwable);
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[])
    {
        // Decodes with the platform's default charset.
        onText(new String(abyte0));
    }

    public void onText(String s)
    {
    }
}
