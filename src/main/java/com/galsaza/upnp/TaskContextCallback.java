/*
 * Parses the TaskContext entry of a download-task browse reply with f.a and passes the items to a
 * PagedListCallback, always with zero total pages.
 */
package com.galsaza.upnp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.teleal.cling.support.c.a.c.f;
import org.xml.sax.SAXException;

import com.galsaza.model.station.BaseStationInfo;

final class TaskContextCallback implements DownloadTaskListener {

    final PagedListCallback callback;

    TaskContextCallback(PagedListCallback callback) {
        this.callback = callback;
    }

    /**
     * A provider error becomes a bare failure.
     */
    @Override
    public final void onError() {
        callback.onFailure();
    }

    @Override
    public final void onResult(d result) {
        String xml = result.a("TaskContext").toString();
        List<BaseStationInfo> items = new ArrayList<BaseStationInfo>();
        try {
            // Parser exceptions below are only printed, so an empty list is still reported as
            // success.
            items = f.a(xml);
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        callback.onSuccess(items, 0);
    }
}
