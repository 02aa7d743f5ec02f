/*
 * Sends a short key press for the tapped preset to the current device over its HTTP API, with a
 * new TextResponseHandler for the reply.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    final DeviceContentActivity activity;

    DeviceItemClickListener(DeviceContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are zero-based and keys one-based, so the third row (position 2) sends
        // MCUKeyShortClick:3.
        String strURL = String.format("http://%s/httpapi.asp?command=MCUKeyShortClick:%d",  WAApplication.instance.deviceId.ip, (position +1));
        HttpClientHelper.get(strURL, new TextResponseHandler());
    }


}
