/*
 * Provides a response handler whose success and failure callbacks both do nothing, so the outcome
 * of any request using it is ignored.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class EmptyResponseHandler extends AsyncHttpResponseHandler
{
    public EmptyResponseHandler()
    {
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[])
    {
    }
}
