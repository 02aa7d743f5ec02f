/*
 * Serializable artwork record. mimeType and url start empty, but bytes stays null until it is
 * assigned.
 */
package com.galsaza.model3;

import java.io.Serializable;

public final class ArtworkData implements Serializable {
	public String mimeType;
	public String url;
	public byte[] bytes;
	
	public ArtworkData() {
		mimeType = "";
		url = "";
	}
}
