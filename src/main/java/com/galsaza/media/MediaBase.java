/*
 * Common media fields shared by the album, artist, playlist and detail types, with defaults set so
 * that no field starts null.
 */
package com.galsaza.media;

import java.util.HashMap;
import java.util.Map;

public class MediaBase {
	public long				id;
	public String			title;
	public String			artist;
	public String			channel;
	public String			channelName;
	public String			sourceName;
	public String			description;
	public String			thumbUrl;

	public long				startTime;
	public long				duration;
	public String			album;
	public Map<String, String> extras;

	public MediaBase() {
		id = 0;
		title = "";
		artist = "";
		// channel, channelName and sourceName all default to the same fixed source name. The
		// toTrackInfo conversions copy them into sourceType, artist and creator.
		channel = "Qingtingfm";
		channelName = "Qingtingfm";
		sourceName = "Qingtingfm";
		description = "";
		thumbUrl = "";
		startTime = 0;
		duration = 0;
		album = "";
		extras = new HashMap<String, String>();
	}
}
