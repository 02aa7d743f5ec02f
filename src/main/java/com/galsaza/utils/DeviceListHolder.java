/*
 * Holds a volatile AlbumInfo list that starts empty and a source name set to "local"; volatile
 * makes a replaced list reference visible to other threads.
 */
package com.galsaza.utils;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.model.AlbumInfo;

public final class DeviceListHolder {
	private String sourceName = "local";
	private volatile List<AlbumInfo> deviceList;

	public DeviceListHolder() {
		deviceList = new ArrayList<AlbumInfo>();
		sourceName = "local";
	}
}
