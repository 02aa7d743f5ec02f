/*
 * Base entry holding title, artist, play count and duration, with the numbers kept as strings.
 */
package com.galsaza.model.iheart;

public class IHeartRadioEntry
{
	public String title = "";
	public String playCount = "0";
	public String artist = "";
	public String duration = "0";
}
