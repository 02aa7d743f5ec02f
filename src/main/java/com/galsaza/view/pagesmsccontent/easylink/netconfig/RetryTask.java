/*
 * Reloads the device status and AP list once RetryCallback reports a successful connection to the
 * selected device.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

final class RetryTask implements Runnable
{
    final RetryCallback callback;

    RetryTask(RetryCallback callback) { this.callback = callback; }

    @Override
    public void run() 
    {
    	callback.fragment.checkDeviceStatus();
    }
}
