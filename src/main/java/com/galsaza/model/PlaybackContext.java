/*
 * Serializable holder for what is being played: album, artist, cover, label, the AlbumInfo items
 * with a current index, and the Activity and View it is tied to. Static helpers build a timestamp
 * tag and number queues in sequence.
 */
package com.galsaza.model;

import android.app.Activity;
import android.view.View;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PlaybackContext implements Serializable {
	public Activity activity;
	public String album = "";
	public String artist = "";
	public boolean enabled = false;
	public long timestamp;
	public int type;
	public View view;
	public String cover = "";
	public String description = "";
	public int index;
	public List<AlbumInfo> items = new ArrayList<>();
	public String label = "";
	public String tag;
	public String url;

	/**
	 * Returns "_#~" followed by the current local time in the yyyy-MM-dd HH:mm:ss pattern of the
	 * default locale.
	 */
	public static String getTimestampTag() {
		String tag = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		tag = "_#~" + tag;
		return tag;
	}

	private static int queueCounter = 0;

	/** A new number for each queue the app starts, so consecutive queues get different names. */
	public static synchronized int nextQueueId() {
		return ++queueCounter;
	}
}
