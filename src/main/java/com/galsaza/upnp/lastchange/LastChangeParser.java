/*
 * Parses the LastChange text carried by an event into maps from element name to val attribute,
 * with one entry point each for transport, rendering-control and playlist elements. Every public
 * method first calls extractLastChange. If that returns null, because the event is null or has no
 * LastChange entry, the method returns null too; otherwise it returns a map that may be empty.
 * Matching uses line-based regexes rather than an XML parser, so each method relies on
 * extractLastChange putting every element on its own line.
 */
package com.galsaza.upnp.lastchange;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.b.b;

public final class LastChangeParser {
	/**
	 * Collects online and userinfo elements; parsePlaylistInfo merges them into its result.
	 */
	private static Map<String, String> parseOnlineInfo(String xml) {
		Map<String, String> map = new HashMap<String, String>();
		Pattern pattern = Pattern.compile("\\s*<(online|userinfo)\\s+val=\"(.*)\"/>");
		Matcher matcher = pattern.matcher(xml);
		while (matcher.find()) {
			map.put(matcher.group(1), matcher.group(2));
		}

		return map;
	}

	public static Map<String, String> parseTransportState(b event) {
		String content = extractLastChange(event);
		if (content == null)
			return null;
		Log.v("pattern", "lastChange=>" + content);
		Pattern pattern = Pattern
				.compile("\\s*<(CurrentTrackDuration|NumberOfTracks|CurrentTrackMetaData|CurrentTrackURI|NextAVTransportURI|NextAVTransportURIMetaData|PlaybackStorageMedium|TransportState|A_ARG_TYPE_SeekTarget|PlayMedium|TrackSource)\\s+val=\"(.*)\"/>");
		Matcher matcher = pattern.matcher(content);
		Map<String, String> map = new HashMap<String, String>();
		// When an element repeats, only its last val survives, because later puts overwrite
		// earlier ones.
		while (matcher.find()) {
			Log.v("pattern", "val$1=" + matcher.group(1) + ";val$2=" + matcher.group(2));
			map.put(matcher.group(1), matcher.group(2));
		}

		return map;
	}

	public static Map<String, String> parseRenderingControl(b event) {
		String content = extractLastChange(event);
		if (content == null)
			return null;
		// The optional group takes either channel="Master" or an action attribute, and any other
		// attribute before val makes the element fail to match. For <Volume channel="Master"
		// val="35"/>, group 1 is Volume, group 3 is null and group 4 is "35".
		Pattern pattern = Pattern.compile("<(Mute|Channel|Equaluzer|Volume|PresetNameList|Slave|network|SlaveMask)\\s+(channel=\"Master\"\\s+|action=\"(.*)\"\\s+)?val=\"(.*)\"/>");
		Matcher matcher = pattern.matcher(content);
		Map<String, String> map = new HashMap<String, String>();
		try {
			while (matcher.find()) {
				
				String label = matcher.group(1);
				String value = matcher.group(4);
				if (label.equals("Mute")) {
					map.put(label, value);
				} else if (label.equals("Channel")) {
					map.put(label, value);
				} else if (label.equals("Volume")) {
					map.put(label, value);
				} else if (label.equals("Equaluzer")) {
					map.put(label, value);
				}  else if (label.equals("PresetNameList")) {
					map.put(label, value);
				} else if (label.equals("Slave")) {
					// A Slave element without an action leaves group 3 null, so nothing is stored
					// for it.
					String action = matcher.group(3);
					if ("rm".equals(action)) {
						map.put("slave_rm", value);
					} else if ("add".equals(action)) {
						map.put("slave_add", value);
					}
					
				} else if (label.equals("network")) {
					String action = matcher.group(3);
					if ("disconnect".equals(action)) {
						
					} else if ("connect".equals(action)) {
						
					}
					
				}else if(label.equals("SlaveMask")){
					
					map.put("SlaveMask", value);
					
				}

				Log.v("pattern", "parse ok:label=" + label + "==>value=" + value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}

		return map;
	}

	public static Map<String, String> parsePlaylistInfo(b event) {
		String content = LastChangeParser.extractLastChange(event);
		if (content == null)
			return null;
		Pattern pattern = Pattern.compile("\\s*<(CurretPlayListName|LoopMpde|CurrentIndex)\\s+val=\"(.*)\"/>");
		Matcher matcher = pattern.matcher(content);
		Map<String, String> map = new HashMap<String, String>();
		while (matcher.find()) {
			map.put(matcher.group(1), matcher.group(2));
		}
		map.putAll(LastChangeParser.parseOnlineInfo(content));
		return map;
	}

	private static String extractLastChange(b event) {
		String content = null;
		if (event != null) {
			Map<?, ?> values = event.j();
			if (values.containsKey("LastChange")) {
				content = ((org.teleal.cling.model.f.a_2) values.get("LastChange")).a().toString();
				// The line breaks matter because the patterns use greedy (.*) and the dot does not
				// cross line terminators. Without them, a val on a single-line document would run
				// to the last "/> and swallow the elements after it.
				content = content.replaceAll("/><", "/>\r\n<");
			}
		}
		return content;
	}
}
