/*
 * Carries a track's raw fields as strings, including the duration and track count that TrackMapper
 * parses.
 */
package com.galsaza.ximalaya.model;

public class TrackResponse
{
    public String title;
    public String coverUrl;
    public String playUrl;
    public String duration;
    public String album;
    public String artist;
    public String trackCount;
    public String albumTitle;
}
