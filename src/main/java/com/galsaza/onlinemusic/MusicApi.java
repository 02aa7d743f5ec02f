/*
 * Builds request URLs for an online music service, starts HTTP GETs whose responses go to this
 * package's handler classes, and holds the static JSON parsers those handlers call back into. Each
 * load method pairs a URL with one handler that wraps the caller's callback; the handler pulls out
 * the data array and calls the matching parse method, and the result reaches the caller through
 * that callback. Every parser returns null for an empty array, fills missing fields with 0 or an
 * empty string, and skips an element whose structure cannot be read. The class keeps no mutable
 * state.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.iheart.IHeartApi;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.TrackInfo;
import com.galsaza.model.douban.DoubanSongEntry;
import com.galsaza.model.douban.sheet.DoubanSongSheet;
import com.galsaza.model.douban.list.DoubanPlaylist;
import com.galsaza.model.douban.list.DoubanSongList;
import com.galsaza.model.douban.song.DoubanCategory;
import com.galsaza.model.douban.song.DoubanSongDetail;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.ModelUtil;

public final class MusicApi {

    /**
     * Base hosts: HOST serves the singer, album, rank and channel song paths, HOST_V1 the id-keyed
     * list queries, and HOST_RADIO the channel list.
     */
    private static final String HOST = "http://api.dongting.com";
    private static final String HOST_V1 = "http://v1.ard.tj.itlily.com";
    private static final String HOST_RADIO = "http://fm.api.ttpod.com";

    /**
     * Requests page 1 of an id-keyed list with the given size; unlike the other loaders it goes
     * through a separately created client instead of HttpClientHelper, and SingerListHandler
     * routes the data array to parseSingers.
     */
    public static void loadSingers(long id, long size, SingerListCallback callback) {
        String url = String.format("%s/ttpod?a=getnewttpod&id=%s&size=%s&page=1", HOST_V1, String.valueOf(id), String.valueOf(size));
        IHeartApi.createClient().get(url, new SingerListHandler(callback));
    }

    /**
     * Maps each object onto a DoubanSongDetail by reusing its fields: singer_id goes to duration,
     * singer_name to title and pic_url to artist. Missing or mistyped values default to 0 or an
     * empty string, so only an element that is not an object is skipped; an array of two singer
     * objects gives two details.
     */
    static List<DoubanSongDetail> parseSingers(JSONArray datas) {
        int count = datas.length();
        List<DoubanSongDetail> songList = null;
        if (count > 0) {
            songList = new ArrayList<DoubanSongDetail>();
        }
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = datas.getJSONObject(i);
                if (null != jo) {
                    DoubanSongDetail detail = new DoubanSongDetail();
                    try {
                        detail.duration = jo.getLong("singer_id");
                    } catch (Exception e) {
                        detail.duration = 0;
                    }
                    try {
                        detail.title = jo.getString("singer_name");
                    } catch (Exception e) {
                        detail.title = "";
                    }
                    try {
                        detail.artist = jo.getString("pic_url");
                    } catch (Exception e) {
                        detail.artist = "";
                    }

                    songList.add(detail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;
    }

    /**
     * Fetches up to 50 albums of one singer, first page only; AlbumListHandler passes the data
     * array to parseAlbums.
     */
    public static void loadSingerAlbums(long singerId, AlbumListCallback callback) {
        String url = String.format("%s/song/singer/%s/albums?size=50&page=1", HOST, String.valueOf(singerId));
        HttpClientHelper.get(url, new AlbumListHandler(callback));
    }

    /**
     * Fields are checked with has() instead of being caught one by one: an absent key gets its
     * default, but a singerId or albumId that is present and not numeric throws, and the catch
     * below then drops that whole album.
     */
    public static List<AlbumInfo> parseAlbums(JSONArray datas) {

        int count = datas.length();
        List<AlbumInfo> modelList = null;
        if (count > 0) {
            modelList = new ArrayList<AlbumInfo>();
        }

        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = datas.getJSONObject(i);
                if (null != jo) {
                    AlbumInfo info = new AlbumInfo();
                    if (jo.has("name")) {
                        info.title = jo.getString("name");
                    } else {
                        info.title = "";
                    }
                    if (jo.has("singerName")) {
                        info.artist = jo.getString("singerName");
                    } else {
                        info.artist = "";
                    }
                    // creator is copied from artist, so an album without singerName ends with both
                    // empty.
                    info.creator = info.artist;
                    if (jo.has("publishDate")) {
                        info.publishTime = jo.getString("publishDate");
                    } else {
                        info.publishTime = "";
                    }
                    if (jo.has("picUrl")) {
                        info.picUrl = jo.getString("picUrl");
                    } else {
                        info.picUrl = "";
                    }

                    if (jo.has("singerId")) {
                        info.singerId = jo.getLong("singerId");
                    } else {
                        info.singerId = 0;
                    }

                    if (jo.has("albumId")) {
                        info.albumId = jo.getLong("albumId");
                    } else {
                        info.albumId = 0;
                    }

                    modelList.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return modelList;
    }

    /**
     * Builds the paged URL, URL-decodes it as UTF-8 and hands the response to SingerSongsHandler,
     * which treats an empty data array as a failure; if decoding throws, the trace is printed and
     * the undecoded URL is requested.
     */
    public static void loadSingerSongs(long singerId, int page, PagedSongsCallback callback) {
        String url = buildSingerSongsUrl(singerId, page);
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpClientHelper.get(url, new SingerSongsHandler(callback));
    }

    /**
     * Page size sent with singer and channel song requests; album and rank requests do not use it.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * For singer 7 and page 2 this gives the HOST base followed by
     * /song/singer/7/songs?size=50&page=2.
     */
    public static String buildSingerSongsUrl(long singerId, int page) {
        return String.format("%s/song/singer/%s/songs?size=%s&page=%s", HOST, String.valueOf(singerId), String.valueOf(PAGE_SIZE), String.valueOf(page));
    }

    /**
     * Turns song objects into AlbumEntry items, each carrying one TrackInfo built from its url
     * list; scalar fields fall back to 0 or an empty string one by one, so only the url list
     * decides whether a song is kept.
     */
    public static List<AlbumEntry> parseSongs(JSONArray songs) {
        int count = songs.length();
        List<AlbumEntry> modelList = null;
        if (count > 0) {
            modelList = new ArrayList<AlbumEntry>();
        }

        for (int i = 0; i < count; i++) {
            try {
                JSONObject s = songs.getJSONObject(i);
                AlbumEntry en = new AlbumEntry();
                try {
                    en.songId = s.getLong("songId");
                } catch (Exception e2) {
                    en.songId = 0;
                }

                try {
                    en.title = s.getString("name");
                } catch (Exception e2) {
                    en.title = "";
                }

                try {
                    en.artist = s.getString("singerName");
                } catch (Exception e2) {
                    en.artist = "";
                }

                try {
                    en.singerId = s.getLong("singerId");
                } catch (Exception e2) {
                    en.singerId = 0;
                }

                try {
                    en.album = s.getString("albumName");
                } catch (Exception e2) {
                    en.album = "";
                }
                // a literal "null" album name is treated as empty
                if (en.album.toUpperCase().equals("NULL")) {
                    en.album = "";
                }

                try {
                    en.albumId = s.getLong("albumId");
                } catch (Exception e2) {
                    en.albumId = 0;
                }

                try {
                    en.count = s.getInt("pick_count");
                } catch (Exception e2) {
                    en.count = 0;
                }

                // getJSONArray throws when urlList is absent or not an array, which jumps to the
                // outer catch and drops this song entirely.
                JSONArray urlList = s.getJSONArray("urlList");
                if (null != urlList && urlList.length() > 0) {
                    // only the last entry of the url list is used
                    s = urlList.getJSONObject(urlList.length() - 1);

                    // s now refers to the chosen url entry, so every track field below is read
                    // from it and not from the song object.
                    TrackInfo track = new TrackInfo();

                    try {
                        // A value containing a colon goes through ModelUtil.fromTimeString and is
                        // multiplied by 1000, treating the parsed value as seconds; any other
                        // value is parsed as a long and kept as is, so 215000 stays 215000, and an
                        // unparsable value ends as 0.
                        String dra = s.getString("duration");
                        if (dra.contains(":")) { // 时间有两种格式
                            track.duration = ModelUtil.fromTimeString(dra) * 1000L;
                        } else {
                            long d = Long.parseLong(dra);
                            track.duration = d;
                        }
                    } catch (Exception e) {
                        track.duration = 0;
                    }

                    try {
                        track.suffix = s.getString("suffix");
                    } catch (Exception e) {
                        track.suffix = "";
                    }

                    try {
                        // trackNumber receives the bitRate field.
                        track.trackNumber = s.getInt("bitRate");
                    } catch (Exception e) {
                        track.trackNumber = 0;
                    }

                    try {
                        track.typeDescription = s.getString("typeDescription");
                    } catch (Exception e) {
                        track.typeDescription = "";
                    }

                    try {
                        track.playUri = s.getString("url");
                    } catch (Exception e) {
                        track.playUri = "";
                    }

                    try {
                        track.size = s.getLong("size");
                    } catch (Exception e) {
                        track.size = 0;
                    }

                    try {
                        track.type = s.getInt("type");
                    } catch (Exception e) {
                        track.type = 0;
                    }

                    // One track per song at most, since only one url entry is read.
                    en.tracks.add(track);
                }

                // Only songs that received a track are kept; if every song of a non-empty array is
                // dropped, the result is an empty list rather than null, e.g. three songs without
                // url entries give an empty list.
                if (null != en.tracks && en.tracks.size() > 0) {
                    modelList.add(en);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        return modelList;
    }

    /**
     * Always requests page 1 of a rank list without a size parameter; RankSongsHandler forwards
     * the page totals from the response.
     */
    public static void loadRankSongs(long rankId, PagedSongsCallback callback) {
        String url = String.format("%s/channel/ranklist/%s/songs?page=1", HOST, String.valueOf(rankId));
        HttpClientHelper.get(url, new RankSongsHandler(callback));
    }

    /**
     * Queries the id-keyed endpoint with a fixed id; SongListHandler sends the data array to
     * parseSongLists.
     */
    public static void loadNewSongLists(SongListCallback callback) {
        String url = String.format("%s/ttpod?a=getnewttpod&id=281", HOST_V1);
        HttpClientHelper.get(url, new SongListHandler(callback));
    }

    /**
     * Builds one DoubanSongSheet per object and appends a DoubanSongEntry, holding singerName and
     * songName, for each songlist item. A missing songlist, or a songlist item that is not an
     * object, throws and drops the whole sheet.
     */
    static List<DoubanSongSheet> parseSongLists(JSONArray datas) {
        int count = datas.length();
        List<DoubanSongSheet> songList = null;
        if (count > 0) {
            songList = new ArrayList<DoubanSongSheet>();
        }
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = datas.getJSONObject(i);
                DoubanSongSheet sheet = new DoubanSongSheet();
                try {
                    sheet.id = jo.getLong("id");
                } catch (Exception e) {
                    sheet.id = 0;
                }
                try {
                    sheet.type = jo.getInt("type");
                } catch (Exception e) {
                    sheet.type = 0;
                }
                try {
                    sheet.style = jo.getInt("style");
                } catch (Exception e) {
                    sheet.style = 0;
                }

                try {
                    sheet.title = jo.getString("title");
                } catch (Exception e) {
                    sheet.title = "";
                }

                try {
                    sheet.picUrl = jo.getString("pic_url");
                } catch (Exception e) {
                    sheet.picUrl = "";
                }

                try {
                    sheet.bigPicUrl = jo.getString("big_pic_url");
                } catch (Exception e) {
                    sheet.bigPicUrl = "";
                }

                try {
                    sheet.details = jo.getString("details");
                } catch (Exception e) {
                    sheet.details = "";
                }

                try {
                    sheet.time = jo.getString("time");
                } catch (Exception e) {
                    sheet.time = "";
                }

                try {
                    sheet.count = jo.getInt("count");
                } catch (Exception e) {
                    sheet.count = 0;
                }

                JSONArray sl = jo.getJSONArray("songlist");

                if (null != sl && sl.length() > 0) {
                    for (int j = 0; j < sl.length(); j++) {
                        JSONObject jso = sl.getJSONObject(j);
                        DoubanSongEntry en = new DoubanSongEntry();
                        try {
                            en.singerName = jso.getString("singerName");
                        } catch (Exception e) {
                            en.singerName = "";
                        }

                        try {
                            en.songName = jso.getString("songName");
                        } catch (Exception e) {
                            en.songName = "";
                        }

                        sheet.songs.add(en);
                    }
                }

                // A sheet is kept only if its songs list is non-empty after the loop, so a sheet
                // with an empty songlist is left out.
                if (null != sheet.songs && sheet.songs.size() > 0) {
                    songList.add(sheet);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;
    }

    /**
     * Same shape as loadSingerSongs but for a channel: PAGE_SIZE and the page go into the query,
     * the URL is UTF-8 decoded, and ChannelSongsHandler forwards the parsed songs, null included,
     * with the page totals.
     */
    public static void loadChannelSongs(long channelId, int page, PagedSongsCallback callback) {
        String url = String.format("%s/channel/channel/%s/songs?size=%s&page=%s", HOST, String.valueOf(channelId), String.valueOf(PAGE_SIZE), String.valueOf(page));
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpClientHelper.get(url, new ChannelSongsHandler(callback));
    }

    /**
     * Asks the radio host for its channel list with 240_200 images, which parseChannels reads from
     * pic_url_240_200 into picUrl240.
     */
    public static void loadChannelList(ChannelListCallback callback) {
        String url = String.format("%s/channellist?%s", HOST_RADIO, "image_type=240_200");
        HttpClientHelper.get(url, new ChannelListHandler(callback));
    }

    /**
     * Collects one DoubanPlaylist per object into the entries of a single DoubanSongList instead
     * of a plain list; each field is read on its own with a default, so a missing field never
     * drops an object and only an element that is not an object is skipped.
     */
    static DoubanSongList parseChannels(JSONArray datas) {
        int count = datas.length();
        DoubanSongList songList = null;
        if (count > 0) {
            songList = new DoubanSongList();
        }
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = datas.getJSONObject(i);
                if (null != jo) {
                    DoubanPlaylist playlist = new DoubanPlaylist();
                    try {
                        playlist.id = jo.getLong("songlist_id");
                    } catch (Exception e) {
                        playlist.id = 0;
                    }
                    try {
                        playlist.name = jo.getString("songlist_name");
                    } catch (Exception e) {
                        playlist.name = "";
                    }
                    try {
                        playlist.details = jo.getString("details");
                    } catch (Exception e) {
                        playlist.details = "";
                    }
                    try {
                        playlist.parentName = jo.getString("parentname");
                    } catch (Exception e) {
                        playlist.parentName = "";
                    }
                    try {
                        playlist.desc = jo.getString("desc");
                    } catch (Exception e) {
                        playlist.desc = "";
                    }
                    try {
                        playlist.quantity = jo.getLong("quantity");
                    } catch (Exception e) {
                        playlist.quantity = 0;
                    }
                    try {
                        playlist.largePicUrl = jo.getString("large_pic_url");
                    } catch (Exception e) {
                        playlist.largePicUrl = "";
                    }
                    try {
                        playlist.smallPicUrl = jo.getString("small_pic_url");
                    } catch (Exception e) {
                        playlist.smallPicUrl = "";
                    }

                    try {
                        playlist.picUrl240 = jo.getString("pic_url_240_200");
                    } catch (Exception e) {
                        playlist.picUrl240 = "";
                    }
                    songList.entries.add(playlist);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;

    }

    /**
     * Same id-keyed endpoint as loadNewSongLists with another fixed id; CategoryListHandler
     * forwards the data array to parseCategories.
     */
    public static void loadCategories(CategoryListCallback callback) {
        String url = String.format("%s/ttpod?a=getnewttpod&id=46", HOST_V1);
        HttpClientHelper.get(url, new CategoryListHandler(callback));
    }

    /**
     * Reads the same id, type, style, title, picture, details, time and count fields as
     * parseSongLists but without a song list, so every object element becomes a DoubanCategory,
     * even one with all fields at their defaults.
     */
    static List<DoubanCategory> parseCategories(JSONArray datas) {
        int count = datas.length();
        List<DoubanCategory> songList = null;
        if (count > 0) {
            songList = new ArrayList<DoubanCategory>();
        }
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = datas.getJSONObject(i);
                DoubanCategory category = new DoubanCategory();
                try {
                    category.id = jo.getLong("id");
                } catch (Exception e) {
                    category.id = 0;
                }
                try {
                    category.type = jo.getInt("type");
                } catch (Exception e) {
                    category.type = 0;
                }
                try {
                    category.style = jo.getInt("style");
                } catch (Exception e) {
                    category.style = 0;
                }
                try {
                    category.title = jo.getString("title");
                } catch (Exception e) {
                    category.title = "";
                }
                try {
                    category.picUrl = jo.getString("pic_url");
                } catch (Exception e) {
                    category.picUrl = "";
                }
                try {
                    category.bigPicUrl = jo.getString("big_pic_url");
                } catch (Exception e) {
                    category.bigPicUrl = "";
                }
                try {
                    category.details = jo.getString("details");
                } catch (Exception e) {
                    category.details = "";
                }
                try {
                    category.time = jo.getString("time");
                } catch (Exception e) {
                    category.time = "";
                }
                try {
                    category.count = jo.getInt("count");
                } catch (Exception e) {
                    category.count = 0;
                }
                songList.add(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;
    }
}
