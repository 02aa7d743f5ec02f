package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.utils.ConnectionCallback;

/**
 * Only a successful reconnect reloads the list; failure and rejection do nothing, so the progress
 * dialog stays up.
 */
final class RetryCallback implements ConnectionCallback
{
    final ConnectNetworkFragment fragment;

    RetryCallback(ConnectNetworkFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess() {
        fragment.handler.post(new RetryTask(this));
    }

    @Override
    public void onFailure()
    {
        /* AP selected but there is no way the connection has succeeded. */
    }

    @Override
    public void onRejected()
    {
        /* AP selected but there is no way the connection has succeeded. */
    }
}
