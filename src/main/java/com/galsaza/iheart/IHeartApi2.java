/*
 * Builds iHeartRadio addresses on HOST, sends each through a fresh IHeartApi.createClient()
 * client, and names the handler that receives the answer; the public parse methods turn JSON
 * arrays into items. Every query value goes through encode, and user() reads the stored profile
 * each time a user request is built, so the ids sent are the ones stored at that moment. All
 * parsers run fill first for the shared fields and then copy them into the fields of their own
 * item type. Each parser returns a new list, empty for an empty array.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHRClientItem;
import com.galsaza.model.iheart.IHRSettings;
import com.galsaza.model.iheartradio.data.episode.EpisodeItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.source.playlist.PlaylistItem;
import com.galsaza.source.stream.StreamItem;
import com.galsaza.source.track.CategoryItem;
import com.galsaza.source.track.ContentGroupItem;
import com.galsaza.source.track.TrackItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The iHeartRadio client of the newer pages: searches, recommendations, favourites, history, talk
 * shows, station details and client registration, with the JSON parsers its handlers call.
 * Requests that concern the user carry the stored profile (profileId, sessionId).
 */
public final class IHeartApi2 {

	/** Results per search page; the pages pass the start index of the page they want (0, 50, 100 ...). */
	static final int PAGE_SIZE = 50;

	/**
	 * Base of every address; searchUrl and each load and favourite method format it in first, so
	 * changing it moves all requests.
	 */
	static final String HOST = "http://api2.iheart.com";

	private IHeartApi2() {
	}

	/**
	 * Asks for PAGE_SIZE rows from startIndex with queryStation=true; e.g. startIndex 100 asks for
	 * rows 100 to 149. The other searches differ only in the flag and the handler.
	 */
	public static void searchStations(String keyword, int startIndex, StationListListener listener) {
		IHeartApi.createClient().get(searchUrl("queryStation", keyword, startIndex), new StationsResponseHandler(listener));
	}

	public static void searchArtists(String keyword, int startIndex, StationListListener listener) {
		IHeartApi.createClient().get(searchUrl("queryArtist", keyword, startIndex), new ArtistsResponseHandler(listener));
	}

	public static void searchTracks(String keyword, int startIndex, StationListListener listener) {
		IHeartApi.createClient().get(searchUrl("queryTrack", keyword, startIndex), new TracksResponseHandler(listener));
	}

	public static void searchTalkShows(String keyword, int startIndex, StationListListener listener) {
		IHeartApi.createClient().get(searchUrl("queryTalkShow", keyword, startIndex), new TalkShowsResponseHandler(listener));
	}

	public static void searchFeaturedStations(String keyword, int startIndex, StationListListener listener) {
		IHeartApi.createClient().get(searchUrl("queryFeaturedStation", keyword, startIndex),
				new FeaturedStationsResponseHandler(listener));
	}

	/**
	 * The user's ids come right after the ?, then the escaped country and locale, then type as a
	 * decimal, e.g. .../getRecs?profileId=P&sessionId=S&countryCode=US&locale=en_US&type=1.
	 */
	public static void loadRecommendations(int type, String countryCode, String locale, StationListListener listener) {
		String address = String.format("%s/api/v1/recs/getRecs?%s&countryCode=%s&locale=%s&type=%d", HOST, user(),
				encode(countryCode), encode(locale), type);
		IHeartApi.createClient().get(address, new ValuesResponseHandler(listener));
	}

	/**
	 * Unlike the searches, this uses the v2 profile path and reports to a SessionMarker through
	 * ValuesResponseHandler2.
	 */
	public static void loadFavorites(String countryCode, String locale, SessionMarker callback) {
		String address = String.format("%s/api/v2/profile/favorites?%s&countryCode=%s&locale=%s", HOST, user(),
				encode(countryCode), encode(locale));
		IHeartApi.createClient().get(address, new ValuesResponseHandler2(callback));
	}

	/**
	 * Same query as loadFavorites on the history path; the answer goes to EventsResponseHandler.
	 */
	public static void loadHistory(String countryCode, String locale, SessionMarker callback) {
		String address = String.format("%s/api/v2/profile/history?%s&countryCode=%s&locale=%s", HOST, user(),
				encode(countryCode), encode(locale));
		IHeartApi.createClient().get(address, new EventsResponseHandler(callback));
	}

	/**
	 * Carries no user ids: the escaped show id alone selects the show.
	 */
	public static void loadTalkShow(String showId, StationListListener listener) {
		String address = String.format("%s/api/v1/talk/getShowRest?showId=%s", HOST, encode(showId));
		IHeartApi.createClient().get(address, new ShowRestResponseHandler(listener));
	}

	/**
	 * ids takes the one escaped id; a comma inside stationId would be sent as %2C, not as a list
	 * separator.
	 */
	public static void loadStationDetails(String stationId, StationListListener listener) {
		String address = String.format("%s/api/v2/content/stations?ids=%s", HOST, encode(stationId));
		IHeartApi.createClient().get(address, new StationsResponseHandler2(listener));
	}

	/**
	 * Sent as a POST; the device name is the phone model from android.os.Build.MODEL, escaped like
	 * every other value.
	 */
	public static void registerClient(ClientMarker listener) {
		String address = String.format("%s/api/v1/account/registerClient?deviceName=%s", HOST, encode(android.os.Build.MODEL));
		IHeartApi.createClient().post(address, new InstanceClientHandler(listener));
	}

	/**
	 * POSTs with the user's ids; the outcome reaches the callback through RequestStatusHandler.
	 */
	public static void addFavoriteStation(String stationType, String stationId, FavoriteStationCallback callback) {
		String address = String.format("%s/api/v1/profile/addFavoriteStation?%s&stationType=%s&stationId=%s", HOST,
				user(), encode(stationType), encode(stationId));
		IHeartApi.createClient().post(address, new RequestStatusHandler(callback));
	}

	/**
	 * Same query shape as addFavoriteStation, but the answer goes through StatusResponseHandler
	 * instead of RequestStatusHandler.
	 */
	public static void removeFavoriteStation(String stationType, String stationId, FavoriteStationCallback callback) {
		String address = String.format("%s/api/v1/profile/removeFavoriteStation?%s&stationType=%s&stationId=%s", HOST,
				user(), encode(stationType), encode(stationId));
		IHeartApi.createClient().post(address, new StatusResponseHandler(callback));
	}

	/** Live stations of a search: the id plays, the name is shown. */
	public static List<SourceItem> parseBroadcastStations(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			// Sets only the shared fields; if an entry is not a JSON object, getJSONObject throws
			// and the whole list is lost, not just that entry.
			list.add(fill(new SourceItem(), items.getJSONObject(i)));
		}
		return list;
	}

	public static List<SourceItem> parseArtists(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			SourceItem item = fill(new SourceItem(), items.getJSONObject(i));
			// fill leaves artistName empty when the entry has none, so an artist shows its own
			// name there, e.g. {"name":"Band"} gives artistName "Band".
			if (item.artistName.length() == 0) {
				item.artistName = item.name;
			}
			list.add(item);
		}
		return list;
	}

	public static List<SourceItem> parseTracks(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			TrackItem item = fill(new TrackItem(), obj);
			// Copies the shared fields into the TrackItem names; artistId is read straight from
			// the entry.
			item.title = item.name;
			item.artist = item.artistName;
			item.album = item.albumName;
			item.artistId = obj.optString("artistId");
			item.albumArtUri = item.imageUrl;
			item.bitrate = obj.optLong("duration");
			item.sourceType = item.service;
			list.add(item);
		}
		return list;
	}

	/** Talk shows: each opens its episode list. */
	public static List<SourceItem> parseCategories(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			CategoryItem item = fill(new CategoryItem(), items.getJSONObject(i));
			// fill stored the JSON id in sourceUrl; copying it to id lets the category be opened
			// by that id.
			item.id = item.sourceUrl;
			item.title = item.name;
			item.description = item.subtitle;
			list.add(item);
		}
		return list;
	}

	/** Featured stations; contentId is the station whose details are fetched. */
	public static List<SourceItem> parseContentGroups(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			ContentGroupItem item = fill(new ContentGroupItem(), obj);
			// Falls back to the entry's own id only when contentId is absent, e.g. {"id":"7"}
			// gives contentId "7".
			item.contentId = obj.optString("contentId", item.sourceUrl);
			list.add(item);
		}
		return list;
	}

	/** Recommendations: type is LIVE, ARTIST or LINK (a LINK's target is in genre). */
	public static List<SourceItem> parseContentItems(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			StreamItem item = fill(new StreamItem(), obj);
			item.id = item.sourceUrl;
			// No default here, so an entry without type gets an empty type, unlike parseTiles,
			// which falls back to LIVE.
			item.type = obj.optString("type");
			item.contentType = item.type;
			item.title = item.name;
			item.description = item.subtitle;
			item.stationName = item.name;
			item.logo = item.imageUrl;
			item.genre = obj.optString("link");
			list.add(item);
		}
		return list;
	}

	/** Favourite stations; stationType is LR (live), CR (custom) or DL. */
	public static List<SourceItem> parseStations(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			// Uses playlistItem, the same mapping as the history entries.
			list.add(playlistItem(items.getJSONObject(i)));
		}
		return list;
	}

	/** Listening history: each event names the station that was played. */
	public static List<SourceItem> parseEventStations(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			// An event that nests its station under "station" is read from that object; otherwise
			// the event itself is read as the station.
			list.add(playlistItem(obj.has("station") ? obj.getJSONObject("station") : obj));
		}
		return list;
	}

	public static List<SourceItem> parseEpisodes(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			EpisodeItem item = fill(new EpisodeItem(), obj);
			// The JSON id must be taken from sourceUrl before sourceUrl is overwritten with the
			// stream url below, or the episode id would be lost.
			item.episodeId = item.sourceUrl;
			item.showId = obj.optString("showId");
			item.title = item.name;
			item.album = obj.optString("showName");
			item.artist = item.artistName;
			// optLong gives 0 when the entry has no duration.
			item.duration = obj.optLong("duration");
			// From here sourceUrl is the playable url that EpisodeItem.toAlbumInfo passes as
			// playUri; with no url it is empty.
			item.sourceUrl = obj.optString("url");
			list.add(item);
		}
		return list;
	}

	/** Station details, one tile per station. */
	public static List<SourceItem> parseTiles(JSONArray items) throws JSONException {
		List<SourceItem> list = new ArrayList<SourceItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			StreamItem item = fill(new StreamItem(), obj);
			item.id = item.sourceUrl;
			// An entry with no type is taken as LIVE.
			item.type = obj.optString("type", "LIVE");
			item.contentType = item.type;
			item.title = item.name;
			item.description = item.subtitle;
			item.stationName = item.name;
			item.logo = item.imageUrl;
			list.add(item);
		}
		return list;
	}

	public static IHRClientItem parseClientInstance(String text) throws JSONException {
		// Throws JSONException when text is not a JSON object or lacks clientInstanceId; the other
		// fields fall back, duration to empty and errors and firstError to "0".
		JSONObject obj = new JSONObject(text);
		IHRClientItem item = new IHRClientItem();
		item.clientInstanceId = obj.getString("clientInstanceId");
		item.duration = obj.optString("duration");
		item.errors = obj.optString("errors", "0");
		item.firstError = obj.optString("firstError", "0");
		return item;
	}

	/**
	 * Shared by parseStations and parseEventStations; sets the same display fields as parseTiles,
	 * plus stationType and profileId, which are empty when absent.
	 */
	private static PlaylistItem playlistItem(JSONObject obj) {
		PlaylistItem item = fill(new PlaylistItem(), obj);
		item.id = item.sourceUrl;
		item.type = obj.optString("type");
		item.contentType = item.type;
		item.stationType = obj.optString("stationType");
		item.title = item.name;
		item.description = item.subtitle;
		item.stationName = item.name;
		item.logo = item.imageUrl;
		item.profileId = obj.optString("profileId");
		return item;
	}

	/** The fields every item has: id, name, description, image, artist and album names, streams. */
	private static <T extends SourceItem> T fill(T item, JSONObject obj) {
		// The JSON id goes into sourceUrl; each parser decides whether to copy it on to id.
		item.sourceUrl = obj.optString("id");
		// name falls back to title and is trimmed, e.g. {"title":" Jazz "} gives name and
		// displayTitle "Jazz".
		item.name = obj.optString("name", obj.optString("title")).trim();
		item.displayTitle = item.name;
		item.subtitle = obj.optString("description");
		item.imageUrl = obj.optString("imageUrl", obj.optString("logo"));
		item.artistName = obj.optString("artistName");
		item.albumName = obj.optString("albumName");
		// Each stream is copied into extras under its own key as text, e.g.
		// {"streams":{"hls":"u"}} adds hls mapped to u; with no streams object, extras is left
		// untouched.
		JSONObject streams = obj.optJSONObject("streams");
		if (streams != null) {
			for (Iterator<?> keys = streams.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				item.extras.put(key, streams.optString(key));
			}
		}
		return item;
	}

	/**
	 * e.g. searchUrl("queryTrack", "a b", 50) gives
	 * .../searchAll?keywords=a+b&startIndex=50&maxRows=50&queryTrack=true; URLEncoder turns the
	 * space into +.
	 */
	private static String searchUrl(String kind, String keyword, int startIndex) {
		return String.format("%s/api/v1/catalog/searchAll?keywords=%s&startIndex=%d&maxRows=%d&%s=true", HOST,
				encode(keyword), startIndex, PAGE_SIZE, kind);
	}

	/**
	 * Reads the stored profile on each call and escapes both ids, so a null id is sent as an empty
	 * value.
	 */
	private static String user() {
		IHRSettings profile = SessionStore.loadProfile();
		return "profileId=" + encode(profile.profileId) + "&sessionId=" + encode(profile.sessionId);
	}

	/**
	 * null becomes an empty string; the catch only matters in form, since every Java platform must
	 * support UTF-8.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
