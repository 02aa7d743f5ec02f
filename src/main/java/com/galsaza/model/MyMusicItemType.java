/*
 * Distinct int codes from 0 to 6, stored in MyMusicItem.type; a new kind needs a number not yet
 * used.
 */
package com.galsaza.model;

/**
 * Kinds of "my music" bars.
 */
public final class MyMusicItemType {
	/** The phone's own music. */
	public static final int SEARCH = 0;
	/** The USB disk in the speaker. */
	public static final int LAST_PLAYED_ITEM = 1;
	/** The UPnP media servers on the network. */
	public static final int GENRES = 2;
	/** A spacer row. */
	public static final int EMPTY = 3;
	/** One playlist (folder) of the user. */
	public static final int ACCOUNT_ITEM = 4;
	/** The user's playlists (folders). */
	public static final int ACCOUNTS = 5;
	/** Recently played songs. */
	public static final int LAST_PLAYED = 6;

	/**
	 * Private constructor: the class only holds constants and is never instantiated.
	 */
	private MyMusicItemType() {
	}
}
