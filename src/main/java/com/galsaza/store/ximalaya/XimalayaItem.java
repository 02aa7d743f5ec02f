/*
 * Holds one catalogue entry in public mutable fields; text fields start as empty strings so
 * readers need no null checks, except playUrl, which starts null.
 */
package com.galsaza.store.ximalaya;

/**
 * One entry of the Ximalaya catalogue: a category (id, name; all marks the "all" entry standing
 * for its parent), an album (id, title, announcer, coverUrl) or a track (also playUrl, which
 * stays null for an entry that cannot be played).
 */
public final class XimalayaItem {
	public long id;
	public String name = "";
	public boolean all;
	public String title = "";
	public String announcer = "";
	public String coverUrl = "";
	public String playUrl;
	public long createdAt;
	public long updatedAt;
}
