/*
 * The test instance is itself both callbacks: PagedBrowseCallback and TaskListCallback report into
 * its fields, which start as null, -1 pages and false. Each assertion therefore shows whether a
 * callback ran and which one. answer builds the reply that the callbacks receive in onResult, with
 * one output set by name or none at all.
 */
package com.galsaza.upnp;

import com.galsaza.model.station.BaseStationInfo;
import com.galsaza.model.station.StationInfo;

import java.util.List;

import org.junit.Test;
import org.teleal.cling.model.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The speaker's MediaManager answers (BrowseMedia, GetMediaDiskInfo) as the card and download pages get them. */
public class MediaManagerAnswersTest implements PagedListCallback, MessageCallback {

    List<BaseStationInfo> stations;
    /**
     * -1 so that a reported page count of 0 can be told apart from no call at all.
     */
    int pages = -1;
    String message;
    boolean failed;

    public void onSuccess(List<BaseStationInfo> stationList, int totalPages) {
        stations = stationList;
        pages = totalPages;
    }

    public void onSuccess(String message) {
        this.message = message;
    }

    public void onFailure() {
        failed = true;
    }

    static d answer(String name, String value) {
        d result = new d(null, "MediaManager");
        // A null name leaves the reply without any output, the case of an answer that has no
        // Result.
        if (name != null) {
            result.setOutput(name, value);
        }
        return result;
    }

    @Test
    public void songPageCarriesItsPageCount() {
        // TotalPages 3 in the XML becomes the page count; each Item's Name and Url become a
        // StationInfo, in document order.
        new PagedBrowseCallback(this, "TotalMusic").onResult(answer("Result", "<MediaList><TotalPages>3</TotalPages>"
                + "<Item><Name>Track 01</Name><Id>1</Id><Url>/media/sda1/Music/track01.mp3</Url></Item>"
                + "<Item><Name>Track 02</Name><Id>2</Id><Url>/media/sda1/Music/track02.mp3</Url></Item></MediaList>"));
        assertEquals(3, pages);
        assertEquals(2, stations.size());
        assertEquals("Track 02", ((StationInfo) stations.get(1)).name);
        assertEquals("/media/sda1/Music/track02.mp3", ((StationInfo) stations.get(1)).url);
    }

    @Test
    public void browseWithoutResultIsAnEmptySuccessAndAFaultAFailure() {
        // No Result still calls onSuccess, with a null list and 0 pages; pages moving from -1 to 0
        // shows the call happened.
        new PagedBrowseCallback(this, "TotalMusic").onResult(answer(null, null));
        assertNull(stations);
        assertEquals(0, pages);
        // onError is routed to onFailure, which sets failed.
        new PagedBrowseCallback(this, "TotalMusic").onError();
        assertTrue(failed);
    }

    @Test
    public void diskInfoWithoutResultFails() {
        // A reply whose only output is Other goes to onFailure, and onSuccess(String) never runs,
        // so message stays null.
        new TaskListCallback(this).onResult(answer("Other", "x"));
        assertTrue(failed);
        assertNull(message);
    }
}
