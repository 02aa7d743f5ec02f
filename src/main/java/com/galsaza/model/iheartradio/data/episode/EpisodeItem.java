/*
 * An episode of the talk-show list, which toAlbumInfo turns into the AlbumInfo the player takes;
 * its fields start empty or at 0.
 */
package com.galsaza.model.iheartradio.data.episode;

import com.galsaza.model.AlbumInfo;
import com.galsaza.source.base.SourceItem;

/**
 * One episode of a talk show: its ids, its title, the show as album and the host as artist, and
 * its length in seconds.
 */
@SuppressWarnings("serial")
public final class EpisodeItem extends SourceItem {
    public String episodeId = "";
    public String showId = "";
    public String title = "";
    public String album = "";
    public String artist = "";
    public long duration = 0;

    /**
     * Convert an episode to the player's AlbumInfo.
     */
    public static AlbumInfo toAlbumInfo(final EpisodeItem item) {
        // playUri comes from sourceUrl, which IHeartApi2.parseEpisodes sets to the episode's url,
        // and sourceType comes from service; the artist fills both artist and creator.
        AlbumInfo info = new AlbumInfo();
        info.title = item.title;
        info.album = item.album;
        info.artist = item.artist;
        info.creator = item.artist;
        info.albumArtUri = item.imageUrl;
        info.playUri = item.sourceUrl;
        info.duration = item.duration;
        info.sourceType = item.service;
        return info;
    }
}
