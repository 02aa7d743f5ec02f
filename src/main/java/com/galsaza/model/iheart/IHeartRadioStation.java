/*
 * Station record with id, name, type, url and string extras, plus a static converter to a playable
 * AlbumInfo. The converter takes album art from url and the title from name. It fills album,
 * artist, creator and source type with the fixed text iHeartRadio, and picks the play address from
 * extras.
 */
package com.galsaza.model.iheart;

import java.util.HashMap;
import java.util.Map;

import com.galsaza.model.AlbumInfo;

public class IHeartRadioStation
{
	public String id = "";

	public String name = "";

	public String type = "";

	public String url = "";

	public Map<String, String> extras = new HashMap<>();

	public static AlbumInfo toPlayItem(IHeartRadioStation station)
	{
		AlbumInfo info = new AlbumInfo();
		info.albumArtUri = station.url;
		info.title = station.name;
		info.album = "iHeartRadio";
		info.artist = "iHeartRadio";
		info.creator = "iHeartRadio";
		Map<String, String> extras = station.extras;

		// shoutcast_stream is preferred. If it is missing or empty, pls_stream is used instead,
		// and a missing result becomes "", so playUri is never null.
		String playUrl = extras.get("shoutcast_stream");

		if ((playUrl == null) || (playUrl.length() == 0))
		{
			playUrl = extras.get("pls_stream");
		}

		if (playUrl == null)
		{
			playUrl = "";
		}

		info.playUri = playUrl;
		info.sourceType = "iHeartRadio";
		return info;
	}
}
