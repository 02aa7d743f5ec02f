/*
 * Holds the single DefaultArtworkCache, built when this class is first initialized.
 */
package com.galsaza.cache;

final class InstanceHolder {
	public static DefaultArtworkCache instance = new DefaultArtworkCache((byte) 0);
}
