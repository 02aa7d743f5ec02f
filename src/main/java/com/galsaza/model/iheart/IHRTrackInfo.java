/*
 * Track fields kept as strings, with numeric ones defaulting to "0", plus an explicit flag that
 * starts false.
 */
package com.galsaza.model.iheart;

public class IHRTrackInfo {
	public String artist = "";
	public String duration = "0";
	public boolean explicit = false;
	public String id = "0";
	public String position = "0";
	public String title = "";
	public String url = "";
}
