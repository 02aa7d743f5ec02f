/*
 * Keeps the tracks the media server can serve, keyed by string id in a concurrent map, and builds
 * the fixed audio root container on first use. Every put also calls MediaServer.start, so
 * registering a track and starting the server always go together.
 */
package org.almenex.library;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracks the scanner has found, by id ("audio-item-" + row id), for the media server; the
 * first track registered starts the server.
 */
public final class LibraryRegistry {

	private static final Map<String, TrackEntry> entries = new ConcurrentHashMap<String, TrackEntry>();
	private static TrackEntry audioRoot;

	private LibraryRegistry() {
	}

	/**
	 * Synchronized so that two first calls cannot each build a root; later calls all return the
	 * same entry.
	 */
	public static synchronized TrackEntry getAudioRoot() {
		if (audioRoot == null) {
			// The root container has id "2" under parent "0" and is marked restricted and not
			// writable below.
			Container root = new Container("2", "0", "Audios", "GNaP MediaServer",
					new DIDLObject.Class("object.container"), 0);
			root.setRestricted(true);
			root.setWriteStatus(WriteStatus.NOT_WRITABLE);
			audioRoot = new TrackEntry("2", root, null);
		}
		return audioRoot;
	}

	public static void put(String id, TrackEntry entry) {
		// A repeated id replaces the earlier entry, and a null id or entry makes the
		// ConcurrentHashMap throw NullPointerException.
		entries.put(id, entry);
		MediaServer.start();
	}

	public static TrackEntry get(String id) {
		// Returns null when no track is registered under that id.
		return entries.get(id);
	}
}
