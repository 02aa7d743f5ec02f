/*
 * Turns a media-browse reply into a station list and a page count for a PagedListCallback. The
 * text of the Result entry is scanned for a TotalPages element and then parsed by an f method
 * chosen by serviceType. A reply without Result gives a null list and zero pages.
 */
package com.galsaza.upnp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.teleal.cling.support.c.a.c.f;
import org.xml.sax.SAXException;

import com.galsaza.model.station.BaseStationInfo;

final class PagedBrowseCallback implements DownloadTaskListener {

    final PagedListCallback callback;
    final String serviceType;

    PagedBrowseCallback(PagedListCallback callback, String serviceType) {
        this.callback = callback;
        this.serviceType = serviceType;
    }

    @Override
    public final void onError() {
        callback.onFailure();
    }

    @Override
    public final void onResult(d result) {
        if (!result.b().containsKey("Result")) {
            callback.onSuccess(null, 0);
        } else {
            String xml = result.a("Result").toString();
            int totalPages = 0;
            Matcher m = Pattern.compile(
                    "<TotalPages>(.*)</TotalPages>", 43).matcher(xml);
            if (m.find()) {
                // A non-numeric TotalPages value makes parseInt throw NumberFormatException. It
                // leaves this method because only the parser exceptions below are caught.
                totalPages = Integer.parseInt(m.group(1));
            }
            List<BaseStationInfo> stations = new ArrayList<BaseStationInfo>();
            try {
                // Album, TotalMusic and Artist share f.b. Any other serviceType leaves the list
                // empty.
                if (serviceType.equals("TotalAlbum")) {
                    stations = f.c(xml);
                } else if (serviceType.equals("Album")) {
                    stations = f.b(xml);
                } else if (serviceType.equals("TotalMusic")) {
                    stations = f.b(xml);
                } else if (serviceType.equals("TotalArtist")) {
                    stations = f.d(xml);
                } else if (serviceType.equals("Artist")) {
                    stations = f.b(xml);
                }
            } catch (ParserConfigurationException pce) {
                // Parser exceptions are only printed; the flow continues to the success call
                // below.
                pce.printStackTrace();
            } catch (SAXException se) {
                se.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            // Also runs after a caught parse error; the list is then empty and totalPages keeps
            // its scanned value.
            callback.onSuccess(stations, totalPages);
        }
    }
}
