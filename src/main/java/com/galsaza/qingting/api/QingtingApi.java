/*
 * Calls the Qingting open API over HTTP and turns its JSON replies into the app's media model
 * objects. The public static fetch and search methods build a request path, add the access token
 * as a query parameter and pass the reply to a handler built around the caller's callback, so they
 * return nothing. requestAccessToken must succeed first, because every other request needs its
 * token. The package-private parse methods take JSON arrays and hand each element to a private
 * per-item parser, which maps each JSON key onto a field of MediaArtist, MediaAlbum,
 * MediaPlaylist, MediaStatus, MediaEpisode or a detail class. All parsers follow the same rules: a
 * missing key gives 0 or an empty string, a null or empty array gives null rather than an empty
 * list, and a JSONException is printed and then skipped.
 */
package com.galsaza.qingting.api;

import android.net.Uri;
import com.loopj.android.http.RequestParams;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaArtist;
import com.galsaza.media.MediaBase;
import com.galsaza.media.MediaEntry;
import com.galsaza.media.MediaEpisode;
import com.galsaza.media.MediaPlaylist;
import com.galsaza.media.MediaStatus;
import com.galsaza.media.MediaTrack;
import com.galsaza.media.detail.MediaDetail;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.media.detail.MediaRadioDetail;
import com.galsaza.media.detail.MediaVideoDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class is final, so it is used only through its class name.
 */
public final class QingtingApi {

	/**
	 * Sent as the pagesize segment of every paged request, so each page asks for at most this many
	 * items. Callers move through pages only by changing pageNo.
	 */
	private static final int PAGE_SIZE = 50;

	/**
	 * Gets the token that every other method here puts in its access_token parameter, so it must
	 * finish before them. client_id and client_secret go as form parameters of a POST, and the
	 * grant type is in the query. The result reaches the caller only through the callback that
	 * AccessTokenHandler wraps.
	 */
	public static void requestAccessToken(TokenCallback callback) {
		RequestParams params = new RequestParams();
		params.put("client_id", "YOUR_CLIENT_ID");
		params.put("client_secret", "YOUR_CLIENT_SECRET");
		HttpClientHelper.postWithParams("http://api.open.qingting.fm/access?&grant_type=client_credentials", params,
				new AccessTokenHandler(callback));
	}

	/*
	* 获取主目录下的所有频道类型
	*/
	public static void fetchCategory(String accessToken, CategoriesCallback callback) {
		final String format = "http://api.open.qingting.fm/v6/media/categories/%s/?access_token=%s";  // 注意是categories 不是catrgory
		// The format has two %s slots: the fixed 5 fills the category segment and the token fills
		// the query. %s accepts the long literal as well as a string.
		final String url =  String.format(format, 5l, accessToken);
		// The reply goes to CategoryHandler. fetchCategories below instead requests the categories
		// path with no id and uses CategoriesHandler.
		HttpClientHelper.get(url, new CategoryHandler(callback));
	}
	
	
	
	/*
	* 获取主目录下面某个Catrgory的content
	*/
	public static void fetchCategoryChannels(String accessToken, int pageNo, long parentRid, ChannelsCallback callback) {
		// Five slots are filled in order: the fixed 5 as the category id, parentRid as the attr
		// value, then pageNo, PAGE_SIZE and the token. For parentRid 12 and pageNo 2 the path ends
		// in attr/12/.../curpage/2/pagesize/50.
		final String format = "http://api.open.qingting.fm/v6/media/categories/%d/channels/order/0/attr/%d/.../curpage/%d/pagesize/%d?access_token=%s";
		final String url = String.format(format, 5l, parentRid, pageNo, PAGE_SIZE, accessToken);
		// The reply goes to ChannelsHandler, while fetchChannelsPage uses ChannelsPageHandler for
		// its paged channel list.
		HttpClientHelper.get(url, new ChannelsHandler(callback));
	}


	
	/*
	* 即时频道
	*/

	public static void fetchBillboardChannelLives(String accessToken, ChannelsCallback callback) {
		// This request has no paging and no id, so only the token varies. ChannelLivesHandler
		// receives the reply.
		final String url = String.format("http://api.open.qingting.fm/v6/media/recommends/billboards/channellives?access_token=%s", accessToken);
		HttpClientHelper.get(url, new ChannelLivesHandler(callback));
	}

	
	/**
	 * Maps one live-channel JSON object onto a MediaArtist, storing keys in fields named for other
	 * things: description in artist, update_time in bio, chatgroup_id in followers, category_id in
	 * albumCount, type in country, link_id in birthYear, freq in genre and audience_count in
	 * trackTotal. Readers must follow this mapping, not the field names. One try covers every key,
	 * so a JSONException stops the mapping partway and the partly filled entry is still returned.
	 * The result is never null.
	 */
	private static MediaBase parseLiveChannel(JSONObject jsonObj)
	{
        MediaArtist entry = new MediaArtist();

        try {
        	// getLong accepts a number or a numeric string. Any other value throws and ends the
        	// whole mapping, so later fields stay as the new object had them.
        	if (jsonObj.has("id"))
				entry.id = jsonObj.getLong("id");
        	else
        		entry.id = 0l;

        	if (jsonObj.has("title"))
        		entry.title = jsonObj.getString("title");
        	else
        		entry.title = "";

        	if (jsonObj.has("description"))
        		entry.artist = jsonObj.getString("description");
        	else
        		entry.artist = "";
        	
        	entry.channel = "Qingtingfm";
        	// Both fields copy artist, so these lines must come after the description read. Placed
        	// earlier, they would copy an unset value.
        	entry.channelName = entry.artist;
        	entry.sourceName = entry.artist;
        	
        	if (jsonObj.has("update_time"))
        		entry.bio = jsonObj.getString("update_time");
        	else
        		entry.bio = "";
        	
        	if (jsonObj.has("chatgroup_id")) {
        		entry.followers = jsonObj.getLong("chatgroup_id");
        	} else {
        		entry.followers = 0;
        	}
        	
        	if (jsonObj.has("thumbs")) {
        		// thumbs becomes a map with six fixed keys. extras is null only when thumbs is
        		// absent.
        		entry.extras = parseThumbs(jsonObj.getJSONObject("thumbs"));
        	} else {
        		entry.extras = null;
        	}
        	
        	
        	if (jsonObj.has("category_id")) {
        		entry.albumCount = jsonObj.getLong("category_id");
        	} else {
        		entry.albumCount = 0;
        	}
        	
        	if (jsonObj.has("type")) {
        		entry.country = jsonObj.getString("type");
        	} else {
        		entry.country = "";
        	}
        	
        	if (jsonObj.has("link_id")) {
        		entry.birthYear= jsonObj.getLong("link_id");
        	} else {
        		entry.birthYear = 0;
        	}
        	
        	if (jsonObj.has("freq")) {
        		entry.genre= jsonObj.getString("freq");
        	} else {
        		entry.genre= "";
        	}
        	
        	if (jsonObj.has("audience_count"))
        		entry.trackTotal = jsonObj.getLong("audience_count");
        	else
        		entry.trackTotal = 0;
        	
        	// Only mediainfo yields a playable address: its id becomes the stream name in the live
        	// .m3u8 address. parseMediaIds returns a one-item list for any present object, so
        	// album is set whenever mediainfo exists. Without mediainfo, album is not assigned by
        	// this method.
        	if (jsonObj.has("mediainfo"))
        	{
        		List<String> mediaIds = parseMediaIds(jsonObj.getJSONObject("mediainfo"));
                if (mediaIds != null && mediaIds.size() > 0)
                	entry.album = String.format("http://hls.qingting.fm/live/%s.m3u8?deviceid=%s", mediaIds.get(0), "");
                // similarArtists holds the raw id list, so callers can read the id separately from
                // the address built from it.
                entry.similarArtists = mediaIds;
        	}
        	else
        		entry.similarArtists = null;
        	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return entry;
	}




	/* 获取所有频道类型
	 */
	public static void fetchCategories(String accessToken, CategoriesCallback callback) {
		// Unlike fetchCategory, the path names no category id. The reply goes to
		// CategoriesHandler.
		final String url = String.format("http://api.open.qingting.fm/v6/media/categories?access_token=%s", accessToken);  // categories 是复数
			HttpClientHelper.get(url, new CategoriesHandler(callback));
	}


	/* 获取某一类下面的所有频道的信息
	 */
	public static void fetchChannelsPage(String accessToken, long id, int pageNo, ChannelsCallback callback) {
			// Paged channel list for the given category id, with a fixed order/0 segment and
			// PAGE_SIZE items per page. For id 7 and pageNo 3 the path reads
			// categories/7/channels/order/0/curpage/3/pagesize/50.
			final String url = String.format("http://api.open.qingting.fm/v6/media/categories/%d/channels/order/0/curpage/%d/pagesize/%d?access_token=%s", id, pageNo, PAGE_SIZE, accessToken);
			HttpClientHelper.get(url, new ChannelsPageHandler(callback));
	}
	
	/* 查询点播的某个频道
	 */
	public static void fetchChannelOnDemandPrograms(String accessToken, long id, int pageNo, ChannelsCallback callback) {
			// String.valueOf turns the id into text for the %s slot, which prints a long the same
			// way %d would. The reply goes to ProgramsPageHandler.
			final String url = String.format("http://api.open.qingting.fm/v6/media/channelondemands/%s/programs/curpage/%d/pagesize/%d?access_token=%s", String.valueOf(id), pageNo, PAGE_SIZE, accessToken);
			HttpClientHelper.get(url, new ProgramsPageHandler(callback));
	}

	private static MediaBase parseProgramEntry(JSONObject jsonObj ) {
        MediaAlbum entry = new MediaAlbum();

        try {
        	if (jsonObj.has("chatgroup_id")) {
        		entry.trackCount = jsonObj.getLong("chatgroup_id");
        	} else {
        		entry.trackCount = 0;
        	}
        	
        	if (jsonObj.has("description"))
        		entry.artist = jsonObj.getString("description");
        	else
        		entry.artist = "";
        	if (jsonObj.has("duration")) {
        		entry.duration = jsonObj.getLong("duration");
        	} else {
        		entry.duration = 0;
        	}
        	
        	if (jsonObj.has("id"))
        		entry.id = jsonObj.getLong("id");
        	else
        		entry.id = 0l;
        	
        	// Tracks must be parsed before the type check below, because the non-temp branch reads
        	// the first track.
        	if (jsonObj.has("mediainfo")) {
        		List<MediaTrack> tracks = parseBitrates(jsonObj.getJSONObject("mediainfo"));
        		entry.tracks = tracks;
        	} else {
        		entry.tracks = null;
        	}
        	
        	if (jsonObj.has("sequence")) {
        		entry.popularity = jsonObj.getLong("sequence");
        	} else {
        		entry.popularity = 0;
        	}
        	
        	if (jsonObj.has("thumbs"))
        		entry.label = "";
        	else
        		entry.label = "";
        	
        	if (jsonObj.has("title"))
        		entry.title = jsonObj.getString("title");
        	else
        		entry.title = "";
        	
        	if (jsonObj.has("type"))
        		entry.copyright = jsonObj.getString("type");
        	else
        		entry.copyright = "";
        	
			// program_temp 使用直播 (hls .m3u8) 地址，其余使用点播地址
        	if (entry.copyright.equals("program_temp")) {
        		// mediainfo is read here without a has check. If it is absent, getJSONObject
        		// throws, the catch ends the mapping, and album, channel, description,
        		// channelName, sourceName and coverUrl are not set by this call.
        		JSONObject mediaInfo = jsonObj.getJSONObject("mediainfo");
        		
        		String id = "";
        		if (mediaInfo.has("id"))
        			id = mediaInfo.getString("id");
        		
        		entry.album = String.format("http://hls.qingting.fm/live/%s.m3u8?deviceid=%s", id, "");
        	} else {
        		// With no tracks, album is left as it was. Otherwise the first track's file path
        		// becomes the on-demand address; for example, a first file_path of x gives the od
        		// address for x.
        		if (entry.tracks != null && entry.tracks.size() > 0) {
        			entry.album = String.format("http://od.qingting.fm/%s?deviceid=%s", entry.tracks.get(0).title, "");
        		}
        	}
        	
        	// These fixed values are set after the address logic, so an exception thrown there
        	// leaves them unset.
        	entry.channel = "Qingtingfm";
        	entry.description = "";
        	entry.channelName = "";
        	entry.sourceName = "";
        	
        	if (jsonObj.has("update_time"))
        		entry.coverUrl = jsonObj.getString("update_time");
        	else
        		entry.coverUrl = "";
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return entry;
	}

	
	

	
	/*
	 * 按名称搜索全部类型
	 */
	public static void searchAll(String name, String accessToken, SearchCallback callback) {
		// Uri.encode percent-escapes the name so it fits in one path segment. For example, a space
		// becomes %20, and a slash is escaped instead of splitting the path. The all type asks for
		// every result group, which parseSearchResults separates.
		final String url = String.format("http://api.open.qingting.fm/search/%s/type/%s?access_token=%s", Uri.encode(name), "all", accessToken);
			// All four search methods share SearchHandler and differ only in the type segment.
			HttpClientHelper.get(url, new SearchHandler(callback));
	}

	/*
	 * 解析搜索结果中的直播频道
	 */
	private static List<MediaDetailBase> parseLiveChannelSearchResults(JSONArray jsonArray) {
        List<MediaDetailBase> entryList = null;
        // Null or empty input returns null rather than an empty list, and parseSearchResults
        // checks for null before merging.
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaDetailBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaDetail entry = new MediaDetail();
        			// The try sits inside the loop, so a malformed element is printed and skipped
        			// while later elements are still parsed. The output can therefore be shorter
        			// than the input.
        			try {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						if (jsonObj.has("id"))
						{
            				entry.id = jsonObj.getLong("id");
            				// The id is read as a long and turned back into text, so id 339 gives
            				// the stream name 339.
            				entry.album = String.format("http://hls.qingting.fm/live/%s.m3u8?deviceid=%s", entry.id + "", "");
						}
            			else {
            				entry.id = 0;
            				entry.album = "";
            			}

            			if (jsonObj.has("title"))
            				entry.title = jsonObj.getString("title");
            			else
            				entry.title = "";
            			
            			entry.channelName = "";
            			entry.sourceName = "";
            			entry.description = "";

            			if (jsonObj.has("type"))
							entry.kind = jsonObj.getString("type");
            			else
							entry.kind = "";
            			
            			if (jsonObj.has("rank"))
							entry.count = jsonObj.getLong("rank");
            			else
							entry.count = 0;
            			
            			if (jsonObj.has("freqs"))
							entry.url = jsonObj.getString("freqs");
            			else
							entry.url = "";
            			
            			if (jsonObj.has("audience_count"))
            				entry.size = jsonObj.getLong("audience_count");
            			else
            				entry.size = 0;
            			
            			if (jsonObj.has("category_name"))
							entry.subtitle = jsonObj.getString("category_name");
            			else
							entry.subtitle = "";
            			
            			if (jsonObj.has("category_id"))
							entry.rating = jsonObj.getLong("category_id");
            			else
							entry.rating = 0;
            			
            			if (jsonObj.has("keywords"))
							entry.codec = jsonObj.getString("keywords");
            			else
							entry.codec = "";
            			
            			if (jsonObj.has("cover"))
            				entry.thumbUrl = jsonObj.getString("cover");
            			else
            				entry.thumbUrl = "";
            			
            			if (jsonObj.has("score"))
            				entry.bitrate = jsonObj.getString("score");
            			else
            				entry.bitrate = "";
            			
            			entryList.add(entry);
					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
    }
	
	/*
	 * 根据名称搜索直播频道
	 */
	public static void searchLiveChannels(String name, String accessToken, SearchCallback callback) {
			// Limits the search to channel_live. The two methods below differ only in this type
			// value.
			final String url = String.format("http://api.open.qingting.fm/search/%s/type/%s?access_token=%s", Uri.encode(name), "channel_live", accessToken);
			HttpClientHelper.get(url, new SearchHandler(callback));
	}
	
	/*
	 * 根据名称搜索点播频道
	 */
	public static void searchOnDemandChannels(String name, String accessToken, SearchCallback callback) {
			// Limits the search to channel_ondemand. The name is escaped the same way as in
			// searchAll.
			final String url = String.format("http://api.open.qingting.fm/search/%s/type/%s?access_token=%s", Uri.encode(name), "channel_ondemand", accessToken);
			HttpClientHelper.get(url, new SearchHandler(callback));
	}

    public static void searchOnDemandPrograms(String name, String accessToken, SearchCallback callback) {
            // Limits the search to program_ondemand. The reply is routed the same way as the other
            // searches.
            final String url = String.format("http://api.open.qingting.fm/search/%s/type/%s?access_token=%s", Uri.encode(name), "program_ondemand", accessToken);
            HttpClientHelper.get(url, new SearchHandler(callback));
    }


    
    
	/*
	 * 获取海量点播节目分集
	 */
	public static void fetchProgram(long id, String accessToken, ItemLoadCallback callback) {
			// The program id fills a %d slot, so it must be an integral value. The reply goes to
			// ProgramHandler and then to an ItemLoadCallback, which is for one item rather than a
			// list.
			final String url = String.format("http://api.open.qingting.fm/v6/media/programs/%d?access_token=%s", id, accessToken);
			HttpClientHelper.get(url, new ProgramHandler(callback));
	}
	
	static MediaBase parseProgramDetail(JSONObject jsonObj ) {
		MediaAlbum entry = null;
		
		try {
			// The constructor cannot throw JSONException, so the returned entry is never null,
			// even when parsing fails later.
			entry = new MediaAlbum();
			
			if (jsonObj.has("id"))
				entry.id = jsonObj.getLong("id");
			else
				entry.id = 0l;
			
			if (jsonObj.has("title"))
				entry.title = jsonObj.getString("title");
			else
				entry.title = "";
			
			entry.description = "";
			entry.channelName = "";
			entry.sourceName = "";
			
			if (jsonObj.has("update_time"))
				entry.coverUrl = jsonObj.getString("update_time");
			else
				entry.coverUrl = "";
			
			if (jsonObj.has("duration")) {
				entry.year = jsonObj.getLong("duration");
			} else {
				entry.year = 0;
			}
			
			if (jsonObj.has("type"))
				entry.copyright = jsonObj.getString("type");
			else
				entry.copyright = "";
			
			if (jsonObj.has("chatgroup_id")) {
				entry.trackCount = jsonObj.getLong("chatgroup_id");
			} else {
				entry.trackCount = 0;
			}
			
			if (jsonObj.has("mediainfo")) {
				List<MediaTrack> tracks = parseBitrates(jsonObj.getJSONObject("mediainfo"));
				// album is set only when at least one bitrate exists. Otherwise album keeps its
				// initial value and tracks is null, since parseBitrates never returns an empty
				// list.
				if (tracks != null && tracks.size() > 0) {
					entry.album = String.format("http://od.qingting.fm/%s?deviceid=%s", tracks.get(0).title, "");
				}
				entry.tracks = tracks;
			} else {
				entry.tracks = null;
			}
			
			if (jsonObj.has("sequence")) {
				entry.popularity = jsonObj.getLong("sequence");
			} else {
				entry.popularity = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return entry;
	}
	
	/**
	 * Copies thumbnail URLs into a map that, on success, holds the same six keys every time, with
	 * an empty string for each missing one. The numeric keys are renamed: 200_thumb becomes
	 * thumb200, 400_thumb becomes thumb400 and 800_thumb becomes thumb800. Null input gives null.
	 * An exception leaves the map partly filled, and it is still returned.
	 */
	private static Map<String, String> parseThumbs(JSONObject jsonObj) {
		Map<String, String> map = null;
		
		if (jsonObj != null) {
			map = new HashMap<String, String>();
			try {
				if (jsonObj.has("small_thumb"))
					map.put("small_thumb", jsonObj.getString("small_thumb"));
				else
					map.put("small_thumb", "");
				
				if (jsonObj.has("medium_thumb"))
					map.put("medium_thumb", jsonObj.getString("medium_thumb"));
				else
					map.put("medium_thumb", "");
				
				if (jsonObj.has("large_thumb"))
					map.put("large_thumb", jsonObj.getString("large_thumb"));
				else
					map.put("large_thumb", "");
				
				if (jsonObj.has("200_thumb")) {
					map.put("thumb200", jsonObj.getString("200_thumb"));
				} else {
					map.put("thumb200", "");
				}
				
				if (jsonObj.has("400_thumb")) {
					map.put("thumb400", jsonObj.getString("400_thumb"));
				} else {
					map.put("thumb400", "");
				}
				
				if (jsonObj.has("800_thumb")) {
					map.put("thumb800", jsonObj.getString("800_thumb"));
				} else {
					map.put("thumb800", "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Returns a list with exactly one id whenever the object is not null: mediainfo's id, or an
	 * empty string when the key is missing. A caller that checks for a size above zero therefore
	 * always takes this element.
	 */
	private static List<String> parseMediaIds(JSONObject jsonObj ) {
	       
		List<String> mediaIds = null;
		
		if (jsonObj != null) {
			mediaIds = new ArrayList<String>();
			try {
				String id = "";
				if (jsonObj.has("id"))
					id = jsonObj.getString("id");
				mediaIds.add(id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return mediaIds;
	}
	
	/**
	 * Turns mediainfo's bitrates_url array into MediaTrack items, one per bitrate, storing bitrate
	 * in length, file_path in title and qetag in url. The result is null when the key is missing
	 * or the array is empty, never an empty list. One try wraps the whole loop, so a bad element
	 * stops it and returns the tracks built so far. Callers use the first track's title as the
	 * on-demand file path.
	 */
	private static List<MediaTrack> parseBitrates(JSONObject jsonObj ) {
				
		List<MediaTrack> tracks = null;
		
		try {
            
            if (jsonObj.has("bitrates_url")) {
            	JSONArray bitrates = jsonObj.getJSONArray("bitrates_url");
            	if (bitrates == null)
            		return null;
            	
            	int size = bitrates.length();
            	if (size <= 0)
            		return null;
            	
            	tracks = new ArrayList<MediaTrack>();
            	for (int i = 0; i < size; i ++) {
            		MediaTrack track = new MediaTrack();
            		JSONObject subObj = bitrates.getJSONObject(i);
					if (subObj.has("bitrate"))
    					track.length = subObj.getLong("bitrate");
					else
    					track.length = 0;
					
					if (subObj.has("file_path"))
						track.title = subObj.getString("file_path");
					else
						track.title = "";
					
					if (subObj.has("qetag"))
    					track.url = subObj.getString("qetag");
					else
						track.url = "";
					
            		tracks.add(track);
            	}
            }
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return tracks;
	}

	/**
	 * Maps one on-demand channel onto a MediaPlaylist, storing keys in fields named for other
	 * things: update_time in creator, chatgroup_id in trackCount, category_id in createdAt, type
	 * in coverUrl, link_id in playCount, auto_play in followCount, record_enabled in updatedAt,
	 * latest_program in slug and star in totalDuration. No play address is built here. As in the
	 * other item parsers, an exception ends the mapping and the partly filled entry is returned.
	 */
	private static MediaBase parseOnDemandChannel(JSONObject jsonObj ) {
        MediaPlaylist entry = new MediaPlaylist();

        try {
        	if (jsonObj.has("id"))
				entry.id = jsonObj.getLong("id");
        	else
				entry.id = 0l;
        	
        	if (jsonObj.has("title"))
        		entry.title = jsonObj.getString("title");
        	else
        		entry.title = "";
        	
        	entry.channel = "Qingtingfm";
        	
        	if (jsonObj.has("description"))
        		entry.artist = jsonObj.getString("description");
        	else
        		entry.artist = "";
        	// channelName and sourceName copy artist, so the description read must come first.
        	entry.channelName = entry.artist;
        	entry.sourceName = entry.artist;
            if (jsonObj.has("update_time"))
                entry.creator = jsonObj.getString("update_time");
            else
                entry.creator = "";

        	if (jsonObj.has("chatgroup_id")) {
        		entry.trackCount = jsonObj.getLong("chatgroup_id");
        	} else {
        		entry.trackCount = 0;
        	}
        	
        	if (jsonObj.has("thumbs")) {
        		entry.extras = parseThumbs(jsonObj.getJSONObject("thumbs"));
        	} else {
        		entry.extras = null;
        	}
        	
        	if (jsonObj.has("category_id")) {
        		entry.createdAt = jsonObj.getLong("category_id");
        	} else {
        		entry.createdAt = 0;
        	}
        	
        	if (jsonObj.has("type")) {
        		entry.coverUrl = jsonObj.getString("type");
        	} else {
        		entry.coverUrl = "";
        	}
        	
        	if (jsonObj.has("link_id")) {
        		entry.playCount = jsonObj.getLong("link_id");
        	} else {
        		entry.playCount = 0;
        	}
        	
        	// auto_play and record_enabled are read with getLong, so a value that is neither a
        	// number nor a numeric string throws and leaves every later field unset.
        	if (jsonObj.has("auto_play")) {
        		entry.followCount = jsonObj.getLong("auto_play");
        	} else {
        		entry.followCount = 0;
        	}
        	
        	if (jsonObj.has("record_enabled")) {
        		entry.updatedAt = jsonObj.getLong("record_enabled");
        	} else {
        		entry.updatedAt = 0;
        	}
        	
        	if (jsonObj.has("latest_program")) {
        		entry.slug = jsonObj.getString("latest_program");
        	} else {
        		entry.slug = "";
        	}
        	
        	if (jsonObj.has("star")) {
        		entry.totalDuration = jsonObj.getLong("star");
        	} else {
        		entry.totalDuration = 0;
        	}
        	
        	// detail becomes tags through parseProgramCount, which gives a one-element list
        	// holding program_count as text.
        	if (jsonObj.has("detail")) {
        		entry.tags = parseProgramCount(jsonObj.getJSONObject("detail"));
        	} else {
        		entry.tags = null;
        	}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return entry;
	}
	
	/**
	 * Parses an array whose elements each wrap a live channel in a detail object, and maps each
	 * detail with parseLiveChannel. Elements without detail add nothing, so the result can be
	 * shorter than the input or even an empty list. Null or empty input gives null.
	 */
	static List<MediaBase> parseLiveChannelDetails(JSONArray jsonArray ) {
        
        List<MediaBase> entryList = null;
        if (jsonArray != null) {
        	int size = jsonArray.length();
        	if (size > 0) {
        		entryList = new ArrayList<MediaBase>();
        		for (int i = 0; i < size; i ++) {
        			MediaArtist entry = new MediaArtist();
        			try {
                		JSONObject jsonObj = jsonArray.getJSONObject(i);
        				
        				if (jsonObj.has("detail")) {
        					entryList.add(parseLiveChannel(jsonObj.getJSONObject("detail")));
        				}
                	} catch (JSONException e) {
        				e.printStackTrace();
        			}
        		}
        	}
        }
        return entryList;
    }

	/**
	 * Wraps program_count as text in a one-element list, or an empty string when the key is
	 * missing. Null input gives null. getString turns a numeric count into text, so 120 becomes
	 * "120".
	 */
	private static List<String> parseProgramCount(JSONObject jsonObj ) {
        
		List<String> programCount = null;
        
        if (jsonObj != null) {
        	programCount = new ArrayList<String>();
			try {
				String count = "";
				if (jsonObj.has("program_count"))
					count = jsonObj.getString("program_count");
				programCount.add(count);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        
        return programCount;
	}
	
	/**
	 * Like parseLiveChannelDetails, except that each element is the live channel object itself.
	 * Every object element adds one entry, and a non-object element is skipped by the per-element
	 * catch.
	 */
	static List<MediaBase> parseLiveChannels(JSONArray jsonArray ) {
        
        List<MediaBase> entryList = null;
        if (jsonArray != null) {
        	int size = jsonArray.length();
        	if (size > 0) {
        		entryList = new ArrayList<MediaBase>();
        		for (int i = 0; i < size; i ++) {
        			MediaArtist entry = new MediaArtist();
        			try {
                		JSONObject jsonObj = jsonArray.getJSONObject(i);
        		
                		entryList.add(parseLiveChannel(jsonObj));

                	} catch (JSONException e) {
        				e.printStackTrace();
        			}
        		}
        	}
        }
        return entryList;
    }
	
	
	/**
	 * Flattens sections into one list. Each section becomes a MediaStatus header with live set to
	 * true, followed at once by its values as MediaStatus items with live set to false, so a value
	 * belongs to the nearest header before it. For two sections with three values each, the result
	 * holds eight entries, with the header first in each group. id goes to rank and name goes to
	 * tag.
	 */
	static List<MediaEntry> parseSectionList(JSONArray jsonArray) {
        List<MediaEntry> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaEntry>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaStatus entry = new MediaStatus();
        			
        			try {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						
						if (jsonObj.has("id"))
							entry.rank = jsonObj.getLong("id");
            			else
							entry.rank = 0;
            			
            			if (jsonObj.has("name"))
							entry.tag = jsonObj.getString("name");
            			else
							entry.tag = "";

						entry.live = true;
            			
						// The header is added before its values are parsed. If values is not an
						// array, the header stays in the list with no items after it.
						entryList.add(entry);

						if (jsonObj.has("values")) {
                            JSONArray values = jsonObj.getJSONArray("values");

                            List<MediaEntry> subList = parseSectionValues(values);
                            if (subList != null)
                                entryList.addAll(subList);
                        }
            			
					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
	}
	
	/**
	 * Builds the items under one section header, reading sequence into position as well as id and
	 * name. Null or empty values give null, and parseSectionList skips null.
	 */
	private static List<MediaEntry> parseSectionValues(JSONArray values ) {
    	List<MediaEntry> entryList = null;
    	
    	if (values != null)
    	{
    		int size = values.length();
    		if (size > 0)
    		{
    			entryList = new ArrayList<MediaEntry>();
    			for (int i = 0; i < size; i ++)
    			{
    				MediaStatus entry = new MediaStatus();
    				try {
            			JSONObject jsonObj = values.getJSONObject(i);
            			
            			if (jsonObj.has("id"))
							entry.rank = jsonObj.getLong("id");
                		else
							entry.rank = 0;
                		
						if (jsonObj.has("name"))
							entry.tag = jsonObj.getString("name");
						else
							entry.tag = "";

						if (jsonObj.has("sequence"))
							entry.position = jsonObj.getLong("sequence");
						else
							entry.position = 0;

						entry.live = false;

                		entryList.add(entry);
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    	
    	return entryList;
    }
	
	/**
	 * Runs parseProgramEntry on every element. parseProgramEntry never returns null, so each
	 * object element adds one MediaAlbum, even one whose fields failed partway.
	 */
	static List<MediaBase> parseOnDemandPrograms(JSONArray jsonArray) {
        List<MediaBase> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaAlbum entry = new MediaAlbum();
        			
        			try {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						
						entryList.add(parseProgramEntry(jsonObj));

					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
    }
	
	
	
	/**
	 * Runs parseOnDemandChannel on every element, adding one MediaPlaylist per object element.
	 * Null or empty input gives null.
	 */
	static List<MediaBase> parseOnDemandChannels(JSONArray jsonArray) {
        List<MediaBase> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaPlaylist entry = new MediaPlaylist();
        			
        			try {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						
						entryList.add(parseOnDemandChannel(jsonObj));

					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
    }
	
	/**
	 * Builds one MediaEpisode per section object, storing id in rank, name in tag, sequence in
	 * season, section_id in number and type in label. Unlike parseSectionList, it reads no nested
	 * values and sets no header flag.
	 */
	static List<MediaEntry> parseSections(JSONArray jsonArray) {
        List<MediaEntry> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaEntry>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaEpisode entry = new MediaEpisode();
        			try {
            			JSONObject jsonObj = jsonArray.getJSONObject(i);            			
            			if (jsonObj.has("id"))
							entry.rank = jsonObj.getLong("id");
                		else
							entry.rank = 0;
                		
						if (jsonObj.has("name"))
							entry.tag = jsonObj.getString("name");
						else
							entry.tag = "";

						if (jsonObj.has("sequence"))
							entry.season = jsonObj.getLong("sequence");
						else
							entry.season = 0;
            			
            			if (jsonObj.has("section_id"))
							entry.number = jsonObj.getLong("section_id");
            			else
							entry.number = 0;
            			
            			if (jsonObj.has("type"))
            				entry.label = jsonObj.getString("type");
            			else
            				entry.label = "";

                		entryList.add(entry);
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
        		}
        	}
        }
        return entryList;
    }

	

	
	
	/*
	 * 解析 search/%s/type/all 返回的分组结果
	 */
	static List<MediaDetailBase> parseSearchResults(JSONArray jsonArray) {
        // The result list stays null unless the input array has elements. The three group lists
        // can only be set inside that branch, so the merges below never call addAll on a null
        // list.
        List<MediaDetailBase> entryList = null;
        
        List<MediaDetailBase> liveChannelList = null;
        List<MediaDetailBase> onDemandChannelList = null;
        List<MediaDetailBase> onDemandProgramList = null;
        
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
                entryList = new ArrayList<MediaDetailBase>();
                
        		for ( int i = 0; i < size; i ++)
        		{
        			try {
            			JSONObject jsonObj = jsonArray.getJSONObject(i);
            			// Groups are matched by substring on groupValue, so a name containing more
            			// than one marker feeds several branches. A later group of the same kind
            			// replaces the earlier list instead of adding to it.
            			if (jsonObj.has("doclist"))
            			{
            				JSONObject doclist = jsonObj.getJSONObject("doclist");
            				String groupValue = "";
            				if (jsonObj.has("groupValue"))
            					groupValue = jsonObj.getString("groupValue");
            				
            				// program_live 的结果只解析，不加入返回列表
            				if (groupValue.contains("program_live"))
            				{
            					if (doclist.has("docs"))
                				{
            						parseLiveProgramResults(doclist.getJSONArray("docs"));
                				}
            				}
            				
            				if (groupValue.contains("channel_live"))
            				{
            					if (doclist.has("docs"))
                				{
		            				liveChannelList = parseLiveChannelSearchResults(doclist.getJSONArray("docs"));
                				}
            				}

            				if (groupValue.contains("channel_ondemand"))
            				{
            					if (doclist.has("docs"))
                				{
		            				onDemandChannelList = parseOnDemandChannelResults(doclist.getJSONArray("docs"));
                				}
            				}
            				
            				if (groupValue.contains("program_ondemand"))
            				{
            					if (doclist.has("docs"))
                				{
		            				onDemandProgramList = parseOnDemandProgramResults(doclist.getJSONArray("docs"));
		            			}
            				}
            			}
            		} catch (JSONException e) {
    					e.printStackTrace();
    				}
        		}
        	}
        }

		// The merge order is fixed: live channels, then on-demand channels, then on-demand
		// programs, whatever order the groups arrive in. For 3 live channels and 2 programs, the
		// result holds those 3 followed by the 2.
		if (liveChannelList != null)
		{
			entryList.addAll(liveChannelList);
		}

		if (onDemandChannelList != null)
		{
			entryList.addAll(onDemandChannelList);
		}

		if (onDemandProgramList != null)
		{
			entryList.addAll(onDemandProgramList);

		}
		
		return entryList;
	}
	
	/**
	 * Turns the docs of a channel_ondemand group into MediaVideoDetail items, storing rank in
	 * count, category_name in subtitle, category_id in rating, cover in thumbUrl, updatetime in
	 * size, description in artist and score in url. Unlike the live channel parser, it builds no
	 * play address. Null or empty input gives null, and a bad element is skipped.
	 */
	private static List<MediaDetailBase> parseOnDemandChannelResults(JSONArray jsonArray) {
        List<MediaDetailBase> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaDetailBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaVideoDetail entry = new MediaVideoDetail();
        			try {
        				JSONObject jsonObj = jsonArray.getJSONObject(i);
            			
            			if (jsonObj.has("id"))
							entry.id = jsonObj.getLong("id");
                		else
							entry.id = 0;
                		
						if (jsonObj.has("title"))
							entry.title = jsonObj.getString("title");
						else
							entry.title = "";

						if (jsonObj.has("type"))
							entry.kind = jsonObj.getString("type");
						else
							entry.kind = "";
            			
						if (jsonObj.has("rank"))
							entry.count = jsonObj.getLong("rank");
						else
							entry.count = 0;
						
						if (jsonObj.has("category_name"))
							entry.subtitle = jsonObj.getString("category_name");
						else
							entry.subtitle = "";
                		
						if (jsonObj.has("category_id"))
							entry.rating = jsonObj.getLong("category_id");
						else
							entry.rating = 0;
                		
						if (jsonObj.has("cover"))
							entry.thumbUrl = jsonObj.getString("cover");
						else
							entry.thumbUrl = "";
                		
						if (jsonObj.has("updatetime"))
							entry.size = jsonObj.getLong("updatetime");
						else
							entry.size = 0;
						
						if (jsonObj.has("description"))
							entry.artist = jsonObj.getString("description");
						else
							entry.artist = "";
						
						if (jsonObj.has("score"))
							entry.url = jsonObj.getString("score");
						else
							entry.url = "";
						
						entryList.add(entry);

					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
	}
	
	/**
	 * Turns program_live docs into MediaRadioDetail items, storing rank in size, parent_id in
	 * count, parent_type in url, parent_name in path, category_name in subtitle, category_id in
	 * rating, type in kind and score in format. Null or empty input gives null.
	 */
	private static List<MediaDetailBase> parseLiveProgramResults(JSONArray jsonArray) {
        List<MediaDetailBase> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaDetailBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaRadioDetail entry = new MediaRadioDetail();
        			try {
        				JSONObject jsonObj = jsonArray.getJSONObject(i);
            			
            			if (jsonObj.has("id"))
							entry.id = jsonObj.getLong("id");
                		else
							entry.id = 0;
                		
						if (jsonObj.has("title"))
							entry.title = jsonObj.getString("title");
						else
							entry.title = "";

						if (jsonObj.has("rank"))
							entry.size = jsonObj.getLong("rank");
            			else
							entry.size = 0;
            			
            			if (jsonObj.has("parent_id"))
							entry.count = jsonObj.getLong("parent_id");
            			else
							entry.count = 0;

						if (jsonObj.has("parent_type"))
							entry.url = jsonObj.getString("parent_type");
						else
							entry.url = "";

						if (jsonObj.has("parent_name"))
							entry.path = jsonObj.getString("parent_name");
						else
							entry.path = "";
            			
						if (jsonObj.has("category_name"))
							entry.subtitle = jsonObj.getString("category_name");
            			else
							entry.subtitle = "";
            			
            			if (jsonObj.has("category_id"))
							entry.rating = jsonObj.getLong("category_id");
            			else
							entry.rating = 0;
            			
						if (jsonObj.has("type"))
							entry.kind = jsonObj.getString("type");
                		else
							entry.kind = "";
                		
                		if (jsonObj.has("score"))
							entry.format = jsonObj.getString("score");
                		else
							entry.format = "";
                		
						entryList.add(entry);
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
        		}
        	}
        }
        return entryList;
	}
	
	/**
	 * Turns program_ondemand docs into MediaLiveDetail items, storing rank in count, parent_id in
	 * size, parent_type in codec, parent_name in format, category_name in subtitle, category_id in
	 * rating, cover in thumbUrl, updatetime in bitrate, description in artist, type in kind and
	 * score in url.
	 */
	private static List<MediaDetailBase> parseOnDemandProgramResults(JSONArray jsonArray) {
        List<MediaDetailBase> entryList = null;
        if (jsonArray != null)
        {
        	int size = jsonArray.length();
        	if (size > 0)
        	{
        		entryList = new ArrayList<MediaDetailBase>();
        		for ( int i = 0; i < size; i ++)
        		{
        			MediaLiveDetail entry = new MediaLiveDetail();
        			try {
        				JSONObject jsonObj = jsonArray.getJSONObject(i);
            			
            			if (jsonObj.has("id"))
            				entry.id = jsonObj.getLong("id");
                		else
            				entry.id = 0;
                		
                		if (jsonObj.has("title"))
                			entry.title = jsonObj.getString("title");
                		else
                			entry.title = "";

                		if (jsonObj.has("rank"))
                			entry.count = jsonObj.getLong("rank");
            			else
							entry.count = 0;
            			
            			if (jsonObj.has("parent_id"))
            				entry.size = jsonObj.getLong("parent_id");
            			else
            				entry.size = 0;

						if (jsonObj.has("parent_type"))
							entry.codec = jsonObj.getString("parent_type");
						else
							entry.codec = "";

						if (jsonObj.has("parent_name"))
							entry.format = jsonObj.getString("parent_name");
						else
							entry.format = "";
            			
						if (jsonObj.has("category_name"))
							entry.subtitle = jsonObj.getString("category_name");
            			else
							entry.subtitle = "";
            			
            			if (jsonObj.has("category_id"))
							entry.rating = jsonObj.getLong("category_id");
            			else
							entry.rating = 0;
            			
                		if (jsonObj.has("cover"))
                			entry.thumbUrl = jsonObj.getString("cover");
                		else
                			entry.thumbUrl = "";
                			
                		// Here bitrate is filled with getLong, while parseLiveChannelSearchResults
                		// fills MediaDetail.bitrate with a string, so this field takes a different
                		// value type in each detail class.
                		if (jsonObj.has("updatetime"))
							entry.bitrate = jsonObj.getLong("updatetime");
                		else
							entry.bitrate = 0;
                		
						if (jsonObj.has("description"))
							entry.artist = jsonObj.getString("description");
						else
							entry.artist = "";
						
						if (jsonObj.has("type"))
							entry.kind = jsonObj.getString("type");
						else
							entry.kind = "";

						if (jsonObj.has("score"))
							entry.url = jsonObj.getString("score");
						else
							entry.url = "";
            			
						entryList.add(entry);

					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        return entryList;
	}
	
}
