/*
 * The test object is itself the callback for both handlers. CountriesResponseHandler and
 * SearchHitsHandler parse the text passed to onText and deliver lists into the fields, which the
 * tests then check. IHeartApi.groupByKey and parseStation are called directly on those lists or on
 * JSON.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHeartRadioEntry;
import com.galsaza.model.iheart.IHeartRadioTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The iHeartRadio content answers ({"hits":[...]}) as the station pages read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IHeartAnswersTest implements ChannelListCallback, ItemListCallback {

    /**
     * Filled only by the callbacks; JUnit makes a new instance per test, so each test starts with
     * these null.
     */
    List<IHeartRadioEntry> countries;
    List<IHeartRadioTrack> cities;
    Throwable error;

    public void onChannelsLoaded(List<IHeartRadioEntry> channels) {
        countries = channels;
    }

    public void onItemsLoaded(List<IHeartRadioTrack> items) {
        cities = items;
    }

    public void onError(Throwable t) {
        error = t;
    }

    @Test
    public void countriesDropUnknownAndSortByName() {
        // Three hits: the one named Unknown is dropped, and the padded name is trimmed so
        // Australia sorts ahead of Canada. Each entry carries abbreviation as artist and
        // stationCount as the text 5 in duration.
        new CountriesResponseHandler(this).onText("{\"hits\":[{\"id\":2,\"name\":\"Canada\",\"abbreviation\":\"CA\",\"stationCount\":5},"
                + "{\"id\":9,\"name\":\"Unknown\",\"abbreviation\":\"XX\",\"stationCount\":1},"
                + "{\"id\":1,\"name\":\" Australia \",\"abbreviation\":\"AU\",\"stationCount\":3}]}");
        assertEquals(2, countries.size());
        assertEquals("Australia", countries.get(0).title);
        assertEquals("CA", countries.get(1).artist);
        assertEquals("5", countries.get(1).duration);
    }

    @Test
    public void brokenAnswerGivesNoCountriesAndErrorsPassOn() {
        // Text that is not JSON still delivers an empty list through onChannelsLoaded rather than
        // calling onError.
        new CountriesResponseHandler(this).onText("<html>busy</html>");
        assertEquals(0, countries.size());
        IllegalStateException down = new IllegalStateException("503");
        // onError passes on the very same Throwable, which assertSame checks.
        new CountriesResponseHandler(this).onError(down);
        assertSame(down, error);
    }

    @Test
    public void citiesAreGroupedByTheirStateInOrder() {
        // The input order is San Francisco, New York, Los Angeles; grouping gives California then
        // New York, with Los Angeles ahead of San Francisco inside California.
        new SearchHitsHandler(this).onText("{\"hits\":["
                + city("12", "San Francisco", "101", "California", "CA") + "," + city("10", "New York", "100", "New York", "NY") + ","
                + city("11", "Los Angeles", "101", "California", "CA") + "]}");
        Map<String, List<IHeartRadioTrack>> byState = IHeartApi.groupByKey(cities);
        assertEquals(new ArrayList<String>(byState.keySet()).toString(), "[California, New York]");
        assertEquals("Los Angeles", byState.get("California").get(0).title);
        assertEquals("San Francisco", byState.get("California").get(1).title);
    }

    @Test
    public void stationKeepsItsStreamsAndOneWithoutLogoIsDropped() throws Exception {
        // The trailing space of the name is trimmed, and of the three streams only
        // shoutcast_stream and pls_stream are kept.
        com.galsaza.model.iheart.IHeartRadioStation station = IHeartApi.parseStation(new JSONObject("{\"id\":5001,\"name\":\"Rock 101 \","
                + "\"description\":\"Classic rock\",\"logo\":\"http://i/5001.png\",\"streams\":{\"shoutcast_stream\":\"http://s/5001\","
                + "\"pls_stream\":\"http://s/5001.pls\",\"other\":\"x\"}}"));
        assertEquals("Rock 101", station.name);
        assertEquals("http://s/5001", station.extras.get("shoutcast_stream"));
        assertEquals(2, station.extras.size());
        // A station without a logo comes back as null.
        assertNull(IHeartApi.parseStation(new JSONObject("{\"id\":1,\"name\":\"No logo\",\"description\":\"\"}")));
    }

    /**
     * Builds one city hit with an empty abbreviation of its own and a nested state object whose
     * name becomes the grouping key.
     */
    static String city(String id, String name, String stateId, String state, String abbreviation) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"abbreviation\":\"\",\"stationCount\":2,\"state\":{\"id\":" + stateId
                + ",\"name\":\"" + state + "\",\"abbreviation\":\"" + abbreviation + "\",\"stationCount\":4}}";
    }
}
