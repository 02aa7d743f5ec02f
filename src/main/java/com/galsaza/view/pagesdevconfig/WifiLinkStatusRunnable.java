/*
 * Writes the AP screen's status line on the UI thread. Non-empty link text appears after the "link
 * ok" string and a space; null or "" shows the "no link" string instead.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;

final class WifiLinkStatusRunnable implements Runnable {

    final DeviceConnectAPActivity activity;
    final String linkText;

    WifiLinkStatusRunnable(DeviceConnectAPActivity activty, String ln) {
        this.linkText = ln;
        this.activity = activty;
    }

    @Override
    public final void run(){
        if(linkText != null && !linkText.equals("")){
            activity.statusText.setText(activity.getString(R.string.wifi_link_ok)+" "+linkText);
        }else{
            activity.statusText.setText(activity.getString(R.string.wifi_link_none));
        }
    }

}
