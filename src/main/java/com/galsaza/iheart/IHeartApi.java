/*
 * Static entry points for iHeart content requests. Each request method builds a URL, wraps its
 * callback in a matching response handler and fires an asynchronous GET through a new client from
 * createClient, so results arrive later through the handler rather than as return values. The
 * parse helpers turn single JSON objects into models and return null when a required key is
 * missing, which the handlers use to skip bad entries. groupByKey buckets tracks by their entry
 * title.
 */
package com.galsaza.iheart;

import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.galsaza.model.iheart.IHeartRadioEntry;
import com.galsaza.model.iheart.IHeartRadioStation;
import com.galsaza.model.iheart.IHeartRadioTrack;
import com.galsaza.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class IHeartApi {

	public static void getLiveStationGenres(EpisodeListCallback callback) {
		String address = "http://api2.iheart.com/api/v2/content/liveStationGenres";
		
		// create response handler
		GenresResponseHandler handler = new GenresResponseHandler(callback);
		
		// send request
		AsyncHttpClient client = createClient();
		client.get(address, handler);
	}
	
	public static void getCountries(ChannelListCallback callback) {
		String address = "http://api2.iheart.com/api/v2/content/countries";
		
		// create response handler
		CountriesResponseHandler handler = new CountriesResponseHandler(callback);
		
		// send request
		AsyncHttpClient client = createClient();
		client.get(address, handler);
	}
	
	public static void getLiveStationsByQuery(String query, DetailListCallback callback) {
		// Only the free-text query is percent-encoded with Uri.encode, so "rock fm" is sent as
		// rock%20fm.
		String address = String.format("http://api2.iheart.com/api/v2/content/liveStations?q=%s", Uri.encode(query));
		
		// create response handler
		LiveStationsResponseHandler handler = new LiveStationsResponseHandler(callback);
		
		// send request
		AsyncHttpClient client = createClient();
		client.get(address, handler);		
	}
	
	public static void getCities(String country, ItemListCallback responseListener) {
		// The country code is inserted exactly as given, without encoding; getLiveStationsByCity
		// does the same with cityId.
		String address = String.format("http://api2.iheart.com/api/v2/content/cities?countryCode=%s", country);
		
		// create response handler
		SearchHitsHandler handler = new SearchHitsHandler(responseListener);
		
		// send request
		AsyncHttpClient client = createClient();
		client.get(address, handler);
	}
	
	public static void getLiveStationsByCity(String cityId, AlbumListCallback callback) {
		String address = String.format("http://api2.iheart.com/api/v2/content/liveStations?city=%s", cityId);
		
		// create response handler
		AlbumSearchHandler handler = new AlbumSearchHandler(callback);
		
		// send request
		AsyncHttpClient client = createClient();
		client.get(address, handler);					
	}
	
	/**
	 * A new client is built for every call, so headers and settings are never shared between
	 * requests.
	 */
	public static final AsyncHttpClient createClient() {
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.addHeader("http.protocol.allow-circular-redirects", "false");
    	// Accept-Language follows the current locale tag from LocaleUtils.
    	client.addHeader("Accept-Language", LocaleUtils.currentLanguageTag());
    	client.setConnectTimeout(15000);
    	// Allows one retry, with a 15000 ms timeout, on top of the 15000 ms connect timeout.
    	client.setMaxRetriesAndTimeout(1, 15000);
    	return client;
	}
	
	/**
	 * Maps each entry title to the tracks that carry it, with each list sorted by
	 * ItemNameComparator and the map ordered by StringOrderComparator. Example: tracks titled B,
	 * A, B give two keys, A holding one track and B holding two. Each key rescans the whole list,
	 * so the cost grows with keys times tracks.
	 */
	public static Map<String, List<IHeartRadioTrack>> groupByKey(List<IHeartRadioTrack> tracks) {
		Map<String, List<IHeartRadioTrack>> contentItems = new TreeMap<String, List<IHeartRadioTrack>>(new StringOrderComparator());
		Set<String> groupKeys = collectKeys(tracks);
		
		for (String key : groupKeys) {
			List<IHeartRadioTrack> items = new ArrayList<IHeartRadioTrack>();
			for (IHeartRadioTrack item : tracks) {
				if (item.entry.title.equals(key)) {
					items.add(item);
				}
			}
			Collections.sort(items, new ItemNameComparator());
			contentItems.put(key, items);
		}
		return contentItems;
	}
	
	/**
	 * The TreeSet drops duplicate titles, as judged by StringAscComparator.
	 */
	private static Set<String> collectKeys(List<IHeartRadioTrack> items) {
		Set<String> keys = new TreeSet<String>(new StringAscComparator());
		for (IHeartRadioTrack item : items) {
			keys.add(item.entry.title);
		}
		return keys;		
	}
	
	/**
	 * Reuses entry fields for city data: id goes into playCount, the trimmed name into title,
	 * abbreviation into artist and stationCount into duration. Any missing key prints the trace
	 * and returns null.
	 */
	static final IHeartRadioEntry parseCity(JSONObject obj) {
		IHeartRadioEntry content = new IHeartRadioEntry();
		try {
			content.playCount = obj.getString("id");
			content.title = obj.getString("name").trim();
			content.artist = obj.getString("abbreviation");
			content.duration = obj.getString("stationCount");
		} catch (JSONException ex) {
			ex.printStackTrace();
			content = null;
		}
		return content;
	}

	/**
	 * Reads id, trimmed name, description into type and logo into url; if any of these is missing,
	 * the method returns null. The nested streams block copies only those of the five known stream
	 * URLs that are present. Any failure there is swallowed, which leaves extras unassigned while
	 * the station is still returned.
	 */
	static final IHeartRadioStation parseStation(JSONObject obj) {
		IHeartRadioStation entry = new IHeartRadioStation();
		try {
			entry.id = obj.getString("id");
			entry.name = obj.getString("name").trim();
			entry.type = obj.getString("description");
			entry.url = obj.getString("logo");
			try {
				Map<String, String> streams = new HashMap<String, String>();
				JSONObject obj2 = obj.getJSONObject("streams");
				if (obj2.has("shoutcast_stream"))
					streams.put("shoutcast_stream", obj2.getString("shoutcast_stream"));
				if (obj2.has("secure_rtmp_stream"))
					streams.put("secure_rtmp_stream", obj2.getString("secure_rtmp_stream"));
				if (obj2.has("hls_stream"))
					streams.put("hls_stream", obj2.getString("hls_stream"));
				if (obj2.has("pls_stream"))
					streams.put("pls_stream", obj2.getString("pls_stream"));
				if (obj2.has("rtmp_stream"))
					streams.put("rtmp_stream", obj2.getString("rtmp_stream"));
				entry.extras = streams;
			} catch (Exception e) {
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			entry = null;
		}
		return entry;
	}
}
