package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.utils.ConnectionCallback;

/**
 * Every result, including failure and rejection, goes on to ConnectSuccessTask so the phone
 * reconnects to the device.
 */
final class ApConnectCallback implements ConnectionCallback
{
    final ConnectNetworkFragment fragment;

    ApConnectCallback(ConnectNetworkFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess() {
        // Posted to the handler so the follow-up runs on the handler's thread, not the
        // connector's.
        fragment.handler.post(new ConnectSuccessTask(fragment));
    }

    @Override
    public void onFailure()
    {
        /* AP selected but there is no way the connection has succeeded. */
        fragment.handler.post(new ConnectSuccessTask(fragment));
    }

    @Override
    public void onRejected()
    {

        /* AP selected but there is no way the connection has succeeded. */
        fragment.handler.post(new ConnectSuccessTask(fragment));
    }
}
