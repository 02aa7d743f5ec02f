/*
 * Plain track record with duration, title and url, all unset by default.
 */
package com.galsaza.model;

public final class TrackInfo2 {
	public long duration = 0L;
	public String title = null;
	public String url = null;
}
