/*
 * Pairs a registry id with its DIDL object and, for tracks, the local file path that MediaServer
 * streams.
 */
package org.almenex.library;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * An entry of the phone's media library: a container (the audio root), or a track with the file
 * that the media server sends for it.
 */
public final class TrackEntry {
	public final String id;
	public final DIDLObject object;
	public final String filePath;

	public TrackEntry(String id, DIDLObject object, String filePath) {
		this.id = id;
		this.object = object;
		this.filePath = filePath;
	}

	public Container getContainer() {
		// The cast is unchecked, so calling this on an entry whose object is not a Container
		// throws ClassCastException.
		return (Container) object;
	}
}
