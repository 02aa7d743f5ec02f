/*
 * Static client for a music streaming web API: each public method builds a request URL, either
 * formatted here or obtained from TidalUrls, creates a fresh HttpApi and hands the request to a
 * handler object built with the caller's callback. Most read methods first look their URL up in
 * the shared EtagCache. On a hit they parse and deliver the cached JSON at once, then send the
 * network request anyway with the stored tag as If-None-Match. The package-visible deliver and
 * handle methods turn response text into lists of TidalItem or ArtistItem and report through
 * onTracksLoaded, onItemsLoaded or onError. The private parse methods each map one JSON array
 * shape, filling absent keys with fixed defaults such as an empty string, 0, false, 1 or "0".
 */
package com.galsaza.tidal;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.content.ContentItem;
import com.galsaza.http.HttpApi;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.ArtworkData;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;

/**
 * Holds only static members and keeps no mutable fields; every public method returns void, so
 * results reach callers only through the callback argument they pass in.
 */
public final class TidalApi2 {

    /**
     * Value placed in the token query parameter of the URLs formatted directly in this class, and
     * in the token form field of addPlaylistTracks. The token arguments that callers pass are a
     * separate value, mostly handed on to handlers and to the artwork URL helpers.
     */
    private static final String kToken = "YOUR_TIDAL_API_TOKEN";

    /**
     * Artist search with no cache lookup, so every call goes to the network and nothing is
     * delivered until TracksFetchHandler, which receives the caller's offset, token and callback,
     * handles the response. query is inserted into the URL exactly as given, so callers must pass
     * it already URL-encoded whenever it can contain spaces, ampersands or other reserved
     * characters.
     */
    public static void searchArtists(final String query, final String offset, final String token, int limit, TrackListCallback tlc) {
        String url = String.format("https://api.tidalhifi.com/v1/search/artists?query=%s&token=%s&countryCode=US&offset=%s&limit=%s", query, kToken, limit, 50);
        HttpApi httpApi = new HttpApi();
        httpApi.get(url, new TracksFetchHandler(offset, token, tlc));
    }

    /**
     * Track search built like searchArtists, with no cache lookup and the response handed to
     * CachedStringHandler together with the caller's offset, token and callback.
     * deliverTrackSearch below parses this response shape through parseSearchTracks; which deliver
     * method a handler calls is decided in the handler, not here.
     */
    public static void searchTracks(final String query, final String offset, final String token, int limit, TrackListCallback tlc) {
        String url = String.format("https://api.tidalhifi.com/v1/search/tracks?query=%s&token=%s&countryCode=US&offset=%s&limit=%s", query, kToken, limit, 50);
        HttpApi httpApi = new HttpApi();
        httpApi.get(url, new CachedStringHandler(offset, token, tlc));
    }

    /**
     * Album search in the same form as the other search methods; AlbumSearchHandler gets the
     * response. deliverAlbumSearch below reads this shape with parseTracks, which stores each
     * album id in albumId rather than songId.
     */
    public static void searchAlbums(final String query, final String offset, final String token, int limit, TrackListCallback tlc) {
        String url = String.format("https://api.tidalhifi.com/v1/search/albums?query=%s&token=%s&countryCode=US&offset=%s&limit=%s", query, kToken, limit, 50);
        HttpApi httpApi = new HttpApi();
        httpApi.get(url, new AlbumSearchHandler(offset, token, tlc));
    }

    /**
     * Playlist search in the same form; TrackListHandler gets the response. deliverPlaylistSearch
     * below parses this shape through parsePlaylists, which also accepts entries wrapped in an
     * "item" object.
     */
    public static void searchPlaylists(final String query, final String offset, final String token, int limit, TrackListCallback tlc) {
        String url = String.format("https://api.tidalhifi.com/v1/search/playlists?query=%s&token=%s&countryCode=US&offset=%s&limit=%s", query, kToken, limit, 50);
        HttpApi httpApi = new HttpApi();
        httpApi.get(url, new TrackListHandler(offset, token, tlc));
    }

    /**
     * Loads the featured listing with the cache-then-network sequence used by most loaders here:
     * the URL string itself is the cache key, a cached body is parsed and delivered first, and the
     * live request always follows. A caller can therefore receive onItemsLoaded twice, once from
     * the cache and later from whatever AlbumListHandler delivers.
     */
    public static void loadFeaturedPlaylists(ItemListCallback ilc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/featured?token=%s&countryCode=US", kToken);
        String cacheUrl = urlString;
        // ad is dereferenced without a null check, so EtagCache.load must hand back an object even
        // on a miss; a non-empty mimeType is what marks a usable entry.
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        // This check uses length() without trim(), so a mimeType made only of spaces counts as a
        // hit here, unlike the trimmed checks in most of the other loaders.
        if (ad.mimeType != null && ad.mimeType.length() > 0) {
            // ad.url holds the tag that goes back as If-None-Match, which under HTTP lets the
            // server answer 304 Not Modified instead of resending the body. It is added before
            // get, because a header added after the request starts would not be part of it.
            httpApi.client.addHeader("If-None-Match", ad.url);
            // No charset is named, so the cached bytes are decoded with the platform default
            // charset.
            String json = new String(ad.bytes);
            // Cached results reach ilc synchronously, before the network request has even been
            // started.
            handleFeaturedPlaylists(json, ilc);
        }
        // Sent on both hit and miss; the handler receives the same cacheUrl that was used for the
        // lookup.
        httpApi.get(urlString, new AlbumListHandler(cacheUrl,ilc));
    }

    /**
     * Rising listing, with the same cache-then-network sequence as loadFeaturedPlaylists: cached
     * JSON goes to handleRisingPlaylists and the live response to ArtistListHandler. The hit test
     * here also omits trim().
     */
    public static void loadRisingPlaylists(ItemListCallback ilc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/rising?token=%s&countryCode=US", kToken);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            handleRisingPlaylists(json, ilc);
        }
        httpApi.get(urlString, new ArtistListHandler(cacheUrl,ilc));
    }

    /**
     * Mood folders, loaded cache-first. The token argument is not part of the URL, which uses
     * kToken; it goes only to handleFolders for the image URLs of the cached folders and to
     * PlaylistListHandler. Because the cache key is the URL, calls with different token values
     * share one cache entry.
     */
    public static void loadMoodPlaylists(final String token, ItemListCallback ilc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/moods?token=%s&countryCode=US", kToken);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        // trim() makes a mimeType of only whitespace count as a miss, so no cached delivery
        // happens and only the network result remains.
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            // On a JSON error in the cached body, handleFolders calls onError and then still calls
            // onItemsLoaded with null, so callers should tolerate both in a row.
            handleFolders(json, token, ilc);
        }
        httpApi.get(urlString, new PlaylistListHandler(cacheUrl,token, ilc));
    }

    /**
     * Genre folders, loaded with the same steps as loadMoodPlaylists; cached JSON is parsed by
     * handleFolderRecords, which behaves like handleFolders, and the live response goes to
     * PlaylistTracksHandler.
     */
    public static void loadGenres(final String token, ItemListCallback ilc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/genres?token=%s&countryCode=US", kToken);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            handleFolderRecords(json, token, ilc);
        }
        httpApi.get(urlString, new PlaylistTracksHandler(cacheUrl,token, ilc));
    }

    /**
     * Discovery folders, loaded cache-first. handleDiscoveryPlaylists passes an empty token to
     * parseFolders instead of a caller value, and FavoritesHandler receives the live response.
     */
    public static void loadDiscovery(ItemListCallback ilc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/discovery?token=%s&countryCode=US", kToken);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            handleDiscoveryPlaylists(json, ilc);
        }
        httpApi.get(urlString, new FavoritesHandler(cacheUrl, ilc));
    }

    /**
     * Single-artist lookup with no cache step; CoverImageHandler gets the response and reports
     * through the CoverUrlCallback. artistId is inserted into the path unescaped, so it must not
     * contain slashes or query characters.
     */
    public static void loadArtist(String artistId, CoverUrlCallback cuc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/artists/%s?token=%s&countryCode=US", artistId, kToken);
        HttpApi httpApi = new HttpApi();
        httpApi.get(urlString, new CoverImageHandler(cuc));
    }

    /**
     * Cache-then-network loader whose cache key is the formatted URL string. The cached body goes
     * through deliverPagedItems with the arguments in the order shown; see that method for how its
     * second argument chooses between the playlist and track parsers. FilteredAlbumsHandler
     * receives token, offset and the callback for the live response.
     */
    public static void loadFilteredAlbums(final String filter, final String albumId, final String offset, final String token, int limit, TrackListCallback tlc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/%s/%s/albums?filter=%s&token=%s&countryCode=US&offset=%s&limit=%s", filter, albumId, token, kToken, limit, 50);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverPagedItems(json, token, offset, tlc);
        }
        httpApi.get(urlString, new FilteredAlbumsHandler(cacheUrl,token, offset, tlc));
    }

    /**
     * Album track page, loaded cache-first. skip is the numeric offset in the query and limit is
     * already a string, so skip 20 with limit "50" gives offset=20&limit=50; offset and token are
     * not part of the URL and only travel on to deliverPagedItems and AlbumTracksHandler.
     */
    public static void loadAlbumTracks(final String albumId, final String token, final String offset, int skip, final String limit, TrackListCallback tlc) {
        // String.valueOf(skip) turns the int into text before formatting; %s would produce the
        // same digits, so the call only makes the conversion explicit.
        String urlString = String.format("https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s", albumId, kToken, String.valueOf(skip), limit);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverPagedItems(json, offset, token, tlc);
        }
        httpApi.get(urlString, new AlbumTracksHandler(cacheUrl,offset, token, tlc));
    }

    /**
     * Lists a user's playlists, authenticated by sessionId in the query instead of the kToken
     * parameter. offset and token are not in the URL, so calls that differ only in those share one
     * cache entry and one cached delivery.
     */
    public static void loadUserPlaylists(final String userId, final String sessionId, final String offset, final String token, TrackListCallback tlc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/users/%s/playlists?sessionId=%s&countryCode=US", userId, sessionId);
        String cacheUrl = urlString;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverPagedItems(json, offset, token, tlc);
        }
        httpApi.get(urlString, new UserPlaylistsHandler(cacheUrl,offset, token, tlc));
    }

    /**
     * Adds a favorite with a form POST and no cache step; AddFavoriteHandler reports to cuc. The
     * URL placeholders are filled in argument order userId, sessionId, artistId, and both filter
     * and albumId go into the request body instead.
     */
    public static void addFavorite(final String userId, final String sessionId, final String filter, final String albumId, final String artistId, CoverUrlCallback cuc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&countryCode=US", userId, sessionId, artistId);
        HttpApi httpApi = new HttpApi();
        RequestParams rp = new RequestParams();
        // One form field whose name comes from filter and whose value is albumId, for example
        // filter "albumIds" with albumId "123" posts albumIds=123.
        rp.put(filter, albumId);
        httpApi.postWithParams(urlString, rp, new AddFavoriteHandler(cuc));
    }

    /**
     * Deletes the playlist entry at position index. The int is formatted through %s, so index 3
     * becomes the path segment "3", and no range check happens here.
     */
    public static void removePlaylistTrack(final String playlistId, final int index, final String sessionId, final String etag, CoverUrlCallback cuc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/playlists/%s/tracks/%s?token=%s&sessionId=%s", playlistId, index, kToken, sessionId);
        HttpApi httpApi = new HttpApi();
        // The caller's etag goes out as the If-None-Match value on the DELETE; it is added before
        // delete so the request carries it.
        httpApi.client.addHeader("If-None-Match", etag);
        httpApi.delete(urlString, new RemovePlaylistTrackHandler(cuc));
    }

    /**
     * Removes a favorite with an HTTP DELETE and no request body. The four string arguments fill
     * the path and query placeholders in the order userId, sessionId, filter, albumId, and
     * RemoveFavoriteHandler reports to cuc.
     */
    public static void removeFavorite(final String userId, final String sessionId, final String filter, final String albumId, CoverUrlCallback cuc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/users/%s/favorites/%s/%s?sessionId=%s&countryCode=US", userId, sessionId, filter, albumId);
        HttpApi httpApi = new HttpApi();
        httpApi.delete(urlString, new RemoveFavoriteHandler(cuc));
    }

    /**
     * Posts tracks into a playlist as form fields. csvTracks is sent unchanged as trackIds, for
     * example "11,12,13", and toIndex gives the position. The parameter named filter fills the
     * sessionId field and the parameter named token fills the If-None-Match header, so callers
     * must pass their values in those roles.
     */
    public static void addPlaylistTracks(final String playlistId, final String csvTracks, final int toIndex, final String filter, final String token, CoverUrlCallback cuc) {
        String urlString = String.format("https://api.tidalhifi.com/v1/playlists/%s/tracks", playlistId);
        HttpApi httpApi = new HttpApi();
        RequestParams rp = new RequestParams();
        rp.put("trackIds", csvTracks);
        rp.put("toIndex", toIndex);
        rp.put("token", kToken);
        rp.put("sessionId", filter);
        rp.put("countryCode", "US");
        httpApi.client.addHeader("If-None-Match", token);
        httpApi.postWithParams(urlString, rp, new AddPlaylistTracksHandler(cuc));
    }

    /**
     * Parses an artist search page and delivers it in a single onTracksLoaded call. Each element
     * becomes a ContentItem (assignable to TidalItem, unlike the plain TidalItem the track parsers
     * build), with id into singerId, name into artist, url into isrc and picture into artworkUrl.
     * An empty items array produces an empty list here, not the null the parse helpers return.
     */
    static void deliverArtistSearch(String response, final String offset, final String token, TrackListCallback tlc) {
        try {
            int i = 0;
            JSONObject jo = new JSONObject(response);
            // total is the overall result count used for paging, not the page size: a body with
            // totalNumberOfItems 120 and 50 elements in items reports 120 alongside a 50-item
            // list. It stays 0 when the key is absent.
            int total = jo.has("totalNumberOfItems") ? jo.getInt("totalNumberOfItems") : 0;
            if (jo.has("items")) {
                JSONArray items = jo.getJSONArray("items");
                int length = items.length();
                List<TidalItem> artists = new ArrayList<TidalItem>();
                for (; i < length; i++) {
                    JSONObject artistObj = items.getJSONObject(i);
                    TidalItem it = new ContentItem();
                    if (artistObj.has("id"))
                        it.singerId = artistObj.getLong("id");
                    else
                        it.singerId = 0;
                    if (artistObj.has("name"))
                        it.artist = artistObj.getString("name");
                    else
                        it.artist = "";
                    if (artistObj.has("url"))
                        it.isrc = artistObj.getString("url");
                    else
                        it.isrc = "";
                    // albumArtUri is built through TidalUrls.getArtworkUrl with whatever token was
                    // passed, without the blank-token check the track parsers apply.
                    if (artistObj.has("picture")) {
                        it.artworkUrl = artistObj.getString("picture");
                        it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                    } else {
                        it.artworkUrl = "";
                        it.albumArtUri = "";
                    }
                    artists.add(it);
                }
                // Reached only after every element has parsed; a JSONException from any element
                // leaves the loop for the outer catch, so no partial list is delivered and onError
                // runs instead.
                if (tlc != null) {
                    tlc.onTracksLoaded(offset, total, artists);
                }
            } else if (tlc != null) {
                Throwable throwable = new Throwable("failed");
                tlc.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tlc != null) {
                Throwable throwable = new Throwable(e.getLocalizedMessage());
                tlc.onError();
            }
        }
    }

    /**
     * Parses a track search page through parseSearchTracks. That helper returns null for an empty
     * items array, so a search with no hits reaches onTracksLoaded with a null list and the
     * reported total, typically 0.
     */
    static void deliverTrackSearch(String response, final String offset, final String token, TrackListCallback tlc) {
        try {
            JSONObject jo = new JSONObject(response);
            int total = jo.has("totalNumberOfItems") ? jo.getInt("totalNumberOfItems") : 0;
            if (jo.has("items")) {
                List<TidalItem> tracks = parseSearchTracks(jo.getJSONArray("items"), token);
                if (tlc != null) {
                    tlc.onTracksLoaded(offset, total, tracks);
                }
            } else if (tlc != null) {
                Throwable throwable = new Throwable("failed");
                tlc.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tlc != null) {
                Throwable throwable = new Throwable(e.getLocalizedMessage());
                tlc.onError();
            }
        }
    }

    /**
     * Album search counterpart of deliverTrackSearch: same total, missing-items and error
     * handling, with the elements read by parseTracks instead. An empty items array again yields a
     * null list.
     */
    static void deliverAlbumSearch(String response, final String offset, final String token, TrackListCallback tlc) {
        try {
            JSONObject jo = new JSONObject(response);
            int total = jo.has("totalNumberOfItems") ? jo.getInt("totalNumberOfItems") : 0;
            if (jo.has("items")) {
                List<TidalItem> albums = parseTracks(jo.getJSONArray("items"), token);
                if (tlc != null) {
                    tlc.onTracksLoaded(offset, total, albums);
                }
            } else if (tlc != null) {
                Throwable throwable = new Throwable("failed");
                tlc.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tlc != null) {
                Throwable throwable = new Throwable(e.getLocalizedMessage());
                tlc.onError();
            }
        }
    }

    /**
     * Playlist search counterpart; parsePlaylists takes the token first and the array second, the
     * reverse of the track parsers. Entries that fail to parse are dropped, so the list can be
     * shorter than items while total still reports the server count.
     */
    static void deliverPlaylistSearch(String response, final String offset, final String token, TrackListCallback tlc) {
        try {
            JSONObject jo = new JSONObject(response);
            int total = jo.has("totalNumberOfItems") ? jo.getInt("totalNumberOfItems") : 0;
            if (jo.has("items")) {
                jo.getJSONArray("items");
                List<TidalItem> playlists = parsePlaylists(token, jo.getJSONArray("items"));
                if (tlc != null) {
                    tlc.onTracksLoaded(offset, total, playlists);
                }
            } else if (tlc != null) {
                Throwable throwable = new Throwable("failed");
                tlc.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tlc != null) {
                Throwable throwable = new Throwable(e.getLocalizedMessage());
                tlc.onError();
            }
        }
    }

    // Returns the ETag header value, or an empty string if there is none.
    static String getEtag(Header[] headers) {
        String etag = "";
        // The for-each needs a non-null array; an empty array returns "". Names match regardless
        // of case because both sides are upper-cased, so "ETag", "etag" and "ETAG" all match.
        for (Header header : headers) {
            if (header.getName().toUpperCase().equals("ETAG")) {
                etag = header.getValue();
                // The first matching header wins and any later duplicates are ignored.
                break;
            }
        }
        return etag;
    }

    /**
     * Maps one playlist object onto a TidalAlbum and returns it as a TidalItem. A null input gives
     * null, and any JSONException discards the whole object by returning null, which
     * parsePlaylists then skips.
     */
    private static TidalItem parsePlaylist(JSONObject jo, final String token) {
        TidalItem it = null;
        if (jo == null) {
            return it;
        }
        // Created as TidalAlbum so the casts below hold. Several keys land in fields named for
        // other things: uuid goes into artistName, lastUpdated into coverUrl, type into albumTitle
        // and publicPlaylist into explicit2.
        it = new TidalAlbum();
        try {
            if (jo.has("uuid"))
                ((TidalAlbum)it).artistName = jo.getString("uuid");
            else
                ((TidalAlbum)it).artistName = "";
            if (jo.has("title"))
                it.title = jo.getString("title");
            else
                it.title = "";
            if (jo.has("numberOfTracks"))
                it.track = jo.getString("numberOfTracks");
            else
                it.track = "0";
            // When creator is present only singerId is set, to its id or 0 when the id is missing;
            // artist and releaseDate are cleared only in the branch where creator is absent.
            if (jo.has("creator")) {
                // getJSONObject throws if creator holds a string or number, which sends the whole
                // playlist to the catch and drops it.
                JSONObject creatorObj = jo.getJSONObject("creator");
                if (creatorObj.has("id"))
                    it.singerId = creatorObj.getLong("id");
                else
                    it.singerId = 0;
            } else {
                it.singerId = 0;
                it.artist = "";
                it.releaseDate = "";
            }
            if (jo.has("description"))
                it.typeDescription = jo.getString("description");
            else
                it.typeDescription = "";
            // A missing duration defaults to 1, not 0, matching the other parsers in this class.
            if (jo.has("duration"))
                it.duration = jo.getLong("duration");
            else
                it.duration = 1;
            if (jo.has("lastUpdated"))
                ((TidalAlbum)it).coverUrl = jo.getString("lastUpdated");
            else
                ((TidalAlbum)it).coverUrl = "";
            if (jo.has("created"))
                it.publishTime = jo.getString("created");
            else
                it.publishTime = "";
            if (jo.has("type"))
                ((TidalAlbum)it).albumTitle = jo.getString("type");
            else
                ((TidalAlbum)it).albumTitle = "";
            if (jo.has("publicPlaylist"))
                ((TidalAlbum)it).explicit2 = jo.getBoolean("publicPlaylist");
            else
                ((TidalAlbum)it).explicit2 = false;
            if (jo.has("url"))
                it.isrc = jo.getString("url");
            else
                it.isrc = "";
            if (jo.has("image")) {
                it.artworkUrl = jo.getString("image");
                // As in the artist and folder parsers, the artwork URL is built from the token
                // without checking whether it is blank.
                it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
            } else {
                it.artworkUrl = "";
                it.albumArtUri = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            it = null;
        }
        return it;
    }

    /**
     * Turns a playlist array into items. It returns null, not an empty list, for a null or empty
     * array. Elements wrapped as {"item": {...}}, as in favorite listings, are unwrapped first and
     * other elements are read directly. Elements that fail to parse are left out rather than
     * failing the whole list.
     */
    private static List<TidalItem> parsePlaylists(final String token, JSONArray json) {
        List<TidalItem> playlists = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                playlists = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jo = json.getJSONObject(i);
                        if (jo != null)  {
                            TidalItem pl = null;
                            // The "item" check lets one parser serve both bare playlist objects
                            // and wrapped entries that carry their playlist inside item.
                            if (jo.has("item"))
                                pl = parsePlaylist(jo.getJSONObject("item"), token);
                            else
                                pl = parsePlaylist(jo, token);
                            if (pl != null)
                                playlists.add(pl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return playlists;
    }

    /**
     * Maps album-shaped records, as returned by album search, onto plain TidalItem objects and
     * returns null for a null or empty array. Unlike parsePlaylists it keeps partly filled items
     * when an element fails.
     */
    private static List<TidalItem> parseTracks(JSONArray json, final String token) {
        List<TidalItem> tracks = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                tracks = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    TidalItem it = new TidalItem();
                    try {
                        JSONObject trackObj = json.getJSONObject(i);
                        if (trackObj.has("id")) {
                            // The object's own id is stored as albumId, because these records are
                            // albums rather than tracks.
                            it.albumId = trackObj.getLong("id");
                        }
                        else {
                            it.songId = 0;
                        }
                        if (trackObj.has("description"))
                            it.typeDescription = trackObj.getString("description");
                        else
                            it.typeDescription = "";
                        if (trackObj.has("title"))
                            it.title = trackObj.getString("title");
                        else
                            it.title = "";
                        if (trackObj.has("duration"))
                            it.duration = trackObj.getLong("duration");
                        else
                            it.duration = 1;
                        if (trackObj.has("allowStreaming"))
                            it.favorite = trackObj.getBoolean("allowStreaming");
                        else
                            it.favorite = false;
                        if (trackObj.has("streamReady"))
                            it.playable = trackObj.getBoolean("streamReady");
                        else
                            it.playable = false;
                        if (trackObj.has("streamStartDate"))
                            it.subtitle = trackObj.getString("streamStartDate");
                        else
                            it.subtitle = "";
                        if (trackObj.has("premiumStreamingOnly"))
                            it.explicit = trackObj.getBoolean("premiumStreamingOnly");
                        else
                            it.explicit = false;
                        // numberOfTracks takes precedence over trackNumber: an object holding both
                        // 12 and 3 yields track "12", one holding only trackNumber 3 yields "3",
                        // and one holding neither yields "0".
                        if (trackObj.has("numberOfTracks"))
                            it.track = trackObj.getString("numberOfTracks");
                        else if (trackObj.has("trackNumber"))
                            it.track = trackObj.getString("trackNumber");
                        else
                            it.track = "0";
                        // volumeNumber is stored in rank2 and popularity in trackNumber, so
                        // trackNumber on the result does not hold the track's position; that is
                        // kept in track.
                        if (trackObj.has("volumeNumber"))
                            it.rank2 = trackObj.getInt("volumeNumber");
                        else
                            it.rank2 = 0;
                        if (trackObj.has("version"))
                            it.quality = trackObj.getString("version");
                        else
                            it.quality = "";
                        if (trackObj.has("popularity"))
                            it.trackNumber = trackObj.getInt("popularity");
                        else
                            it.trackNumber = 0;
                        if (trackObj.has("copyright"))
                            it.copyright = trackObj.getString("copyright");
                        else
                            it.copyright = "";
                        if (trackObj.has("url"))
                            it.isrc = trackObj.getString("url");
                        else
                            it.isrc = "";
                        // Nested artist fields map id to singerId, name to artist and type to
                        // releaseDate; without an artist object all three are reset to 0 or "".
                        if (trackObj.has("artist")) {
                            JSONObject artistObj = trackObj.getJSONObject("artist");
                            if (artistObj.has("id"))
                                it.singerId = artistObj.getLong("id");
                            else
                                it.singerId = 0;
                            if (artistObj.has("name"))
                                it.artist = artistObj.getString("name");
                            else
                                it.artist = "";
                            if (artistObj.has("type"))
                                it.releaseDate = artistObj.getString("type");
                            else
                                it.releaseDate = "";
                        } else {
                            it.singerId = 0;
                            it.artist = "";
                            it.releaseDate = "";
                        }
                        if (trackObj.has("cover")) {
                            it.artworkUrl = trackObj.getString("cover");
                            // A null or blank token leaves albumArtUri empty while artworkUrl
                            // still keeps the raw cover value, so callers can build the URL
                            // themselves later.
                            if (token != null && token.trim().length() > 0)
                                it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                            else
                                it.albumArtUri = "";
                        } else {
                            it.artworkUrl = "";
                            it.albumArtUri = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Added even after an exception, so the output has exactly as many items as
                    // the input array, and fields that come after the failing key keep whatever
                    // new TidalItem() gave them.
                    tracks.add(it);
                }
            }
        }
        return tracks;
    }

    /**
     * Fetches one follow-up page with no cache step; TidalUrls.getTracksPageUrl builds the address
     * from nextUrl, filter, index and token, and UrlFetchHandler reports to cuc.
     */
    public static void fetchUrl(final String nextUrl, final String filter, final int index, final String token, CoverUrlCallback cuc) {
        String nextUrl2 = TidalUrls.getTracksPageUrl(nextUrl, filter, index, token);
        HttpApi httpApi = new HttpApi();
        httpApi.get(nextUrl2, new UrlFetchHandler(cuc));
    }

    /**
     * Cache-then-network lookup whose URL comes from TidalUrls.getTracksUrl. Both the cached
     * delivery and TrackPageHandler receive query and type, and deliverTracks echoes query back as
     * the first onTracksLoaded argument.
     */
    public static void searchByType(final String query, final String type, final String offset, final int limit, final String token, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getTracksUrl(query, offset, limit, token);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverTracks(json, query, type, tlc);
        }
        httpApi.get(fullUrl, new TrackPageHandler(cacheUrl, query, type, tlc));
    }

    /**
     * Cache-then-network page fetch keyed by the URL from TidalUrls.getItemUrl; skip and offset
     * affect only that URL. The cached body goes through deliverPagedItems and the live response
     * through PagedItemsHandler, both given token, Id and the callback in the same order.
     */
    public static void fetchPagedItems(final String offset, final String filter, final String token, final String Id, int skip, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getItemUrl(offset, filter, token, skip);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverPagedItems(json, token, Id, tlc);
        }
        httpApi.get(fullUrl, new PagedItemsHandler(cacheUrl,token, Id, tlc));
    }

    /**
     * Cache-then-network page fetch whose URL is built from nextUrl, offset, skip and token2; the
     * other token argument and filter are used only when the page is delivered. The cached body
     * goes through deliverTrackPage and the live one through PagedTracksHandler.
     */
    public static void fetchTracksPage(String nextUrl, final String offset, final String filter, final String token, int skip, final String token2, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getTracksPageUrl(nextUrl, offset, skip, token2);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverTrackPage(json, token, filter, tlc);
        }
        httpApi.get(fullUrl, new PagedTracksHandler(cacheUrl,token, filter, tlc));
    }

    /**
     * Maps folder objects (name, path, the has-flags and image) onto ArtistItem, storing path in
     * id and building imageUrl from image and token. A failing element is still added with the
     * fields set before the failure, so the output length matches the input.
     */
    private static List<ArtistItem> parseFolders(final String token, JSONArray json) {
        final int length = json.length();
        // No null check on json, unlike the TidalItem parsers, so every caller must pass a real
        // array; an empty one returns null.
        if (length <= 0) return null;
        List<ArtistItem> folders = new ArrayList<ArtistItem>();
        for (int i = 0; i < length; i++) {
            ArtistItem it = new ArtistItem();
            try {
                JSONObject jo = json.getJSONObject(i);
                if (jo.has("name"))
                    it.name = jo.getString("name");
                else
                    it.name = "";
                if (jo.has("path"))
                    it.id = jo.getString("path");
                else
                    it.id = "";
                if (jo.has("hasPlaylists"))
                    it.hasPlaylists = jo.getBoolean("hasPlaylists");
                else
                    it.hasPlaylists = false;
                if (jo.has("hasArtists"))
                    it.hasArtists = jo.getBoolean("hasArtists");
                else
                    it.hasArtists = false;
                if (jo.has("hasAlbums"))
                    it.hasAlbums = jo.getBoolean("hasAlbums");
                else
                    it.hasAlbums = false;
                if (jo.has("hasTracks"))
                    it.hasTracks = jo.getBoolean("hasTracks");
                else
                    it.hasTracks = false;
                if (jo.has("hasVideos"))
                    it.hasVideos = jo.getBoolean("hasVideos");
                else
                    it.hasVideos = false;
                if (jo.has("image")) {
                    it.image = jo.getString("image");
                    it.imageUrl = TidalUrls.getArtworkUrl(it.image, token);
                } else {
                    it.image = "";
                    it.imageUrl = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            folders.add(it);
        }
        return folders;
    }

    /**
     * Full track parser used by the search, paging and track-page delivery paths. It reads the
     * track's own fields plus nested artist and album objects, returns null for a null or empty
     * array, and keeps partly filled items when an element fails.
     */
    private static List<TidalItem> parseSearchTracks(JSONArray json, final String token) {
        List<TidalItem> tracks = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                tracks = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    TidalItem it = new TidalItem();
                    try {
                        JSONObject trackObj = json.getJSONObject(i);
                        if (trackObj.has("id")) {
                            it.songId = trackObj.getLong("id");
                            // playUri is the fixed scheme prefix followed by the numeric id, so id
                            // 58990486 yields the prefix plus "58990486"; without an id both
                            // songId and playUri are cleared.
                            it.playUri = "wiimu_search://" + it.songId;
                        } else {
                            it.songId = 0;
                            it.playUri = "";
                        }
                        if (trackObj.has("description"))
                            it.typeDescription = trackObj.getString("description");
                        else
                            it.typeDescription = "";
                        if (trackObj.has("title"))
                            it.title = trackObj.getString("title");
                        else
                            it.title = "";
                        if (trackObj.has("duration"))
                            it.duration = trackObj.getLong("duration");
                        else
                            it.duration = 1;
                        if (trackObj.has("allowStreaming"))
                            it.favorite = trackObj.getBoolean("allowStreaming");
                        else
                            it.favorite = false;
                        if (trackObj.has("streamReady"))
                            it.playable = trackObj.getBoolean("streamReady");
                        else
                            it.playable = false;
                        if (trackObj.has("streamStartDate"))
                            it.subtitle = trackObj.getString("streamStartDate");
                        else
                            it.subtitle = "";
                        if (trackObj.has("premiumStreamingOnly"))
                            it.explicit = trackObj.getBoolean("premiumStreamingOnly");
                        else
                            it.explicit = false;
                        if (trackObj.has("numberOfTracks"))
                            it.track = trackObj.getString("numberOfTracks");
                        else if (trackObj.has("trackNumber"))
                            it.track = trackObj.getString("trackNumber");
                        else
                            it.track = "0";
                        if (trackObj.has("volumeNumber"))
                            it.rank2 = trackObj.getInt("volumeNumber");
                        else
                            it.rank2 = 0;
                        if (trackObj.has("version"))
                            it.quality = trackObj.getString("version");
                        else
                            it.quality = "";
                        if (trackObj.has("popularity"))
                            it.trackNumber = trackObj.getInt("popularity");
                        else
                            it.trackNumber = 0;
                        if (trackObj.has("copyright"))
                            it.copyright = trackObj.getString("copyright");
                        else
                            it.copyright = "";
                        if (trackObj.has("url"))
                            it.isrc = trackObj.getString("url");
                        else
                            it.isrc = "";
                        if (trackObj.has("artist")) {
                            JSONObject artistObj = trackObj.getJSONObject("artist");
                            if (artistObj.has("id"))
                                it.singerId = artistObj.getLong("id");
                            else
                                it.singerId = 0;
                            if (artistObj.has("name"))
                                it.artist = artistObj.getString("name");
                            else
                                it.artist = "";
                            if (artistObj.has("type"))
                                it.releaseDate = artistObj.getString("type");
                            else
                                it.releaseDate = "";
                        } else {
                            it.singerId = 0;
                            it.artist = "";
                            it.releaseDate = "";
                        }
                        // Records whether the nested album supplied a cover. Album artwork is
                        // preferred: with album.cover "a" and a top-level cover "b" the result
                        // keeps "a", and "b" is used only when the album object is missing or has
                        // no cover.
                        boolean updated = false;
                        if (trackObj.has("album")) {
                            JSONObject albumObj = trackObj.getJSONObject("album");
                            if (albumObj.has("id"))
                                it.albumId = albumObj.getLong("id");
                            else
                                it.albumId = 0;
                            if (albumObj.has("title")) {
                                it.album = albumObj.getString("title");
                            } else
                                it.album = "";
                            if (albumObj.has("cover")) {
                                updated = true;
                                it.artworkUrl = albumObj.getString("cover");
                                if (token != null && token.trim().length() > 0)
                                    it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                                else
                                    it.albumArtUri = "";
                            } else {
                                it.artworkUrl = "";
                                it.albumArtUri = "";
                            }
                        } else {
                            it.albumId = 0;
                            it.album = "";
                            it.artworkUrl = "";
                        }
                        // Runs only when no album cover was found, and it overwrites the empty
                        // artworkUrl set above with the top-level cover when there is one.
                        if (updated == false) {
                            if (trackObj.has("cover")) {
                                it.artworkUrl = trackObj.getString("cover");
                                if (token != null && token.trim().length() > 0)
                                    it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                                else
                                    it.albumArtUri = "";
                            } else {
                                it.artworkUrl = "";
                                it.albumArtUri = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Added even when parsing threw part-way, keeping one output item per input
                    // element.
                    tracks.add(it);
                }
            }
        }
        return tracks;
    }

    /**
     * Cache-then-network fetch whose URL comes from TidalUrls.getTopTracksUrl using token, offset
     * and skip. The cached body goes to deliverTracks, which reports filter back as its first
     * onTracksLoaded argument and passes nextUrl to parseSearchTracks as the artwork token. The
     * hit test here omits trim().
     */
    public static void fetchAlbumsPage(final String token, final String offset, String nextUrl, final String filter, int skip, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getTopTracksUrl(token, offset, skip);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverTracks(json, filter, nextUrl, tlc);
        }
        httpApi.get(fullUrl, new AlbumsPageHandler(cacheUrl,filter, nextUrl, tlc));
    }

    /**
     * Reads favorite-artist entries, each holding a created time and an item artist object. The
     * artist name fills both artist and creator, and created fills publishTime. An empty or null
     * array returns null.
     */
    private static List<TidalItem> parseFavoriteArtists(final String token, JSONArray json) {
        List<TidalItem> artists = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                artists = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    TidalItem it = new TidalItem();
                    try {
                        JSONObject jo = json.getJSONObject(i);
                        if (jo.has("created"))
                            it.publishTime = jo.getString("created");
                        else
                            it.publishTime = "";
                        // An entry without item keeps its publishTime but gets zero or empty
                        // values for every artist field.
                        if (jo.has("item")) {
                            JSONObject artistObj = jo.getJSONObject("item");
                            if (artistObj.has("id"))
                                it.singerId = artistObj.getLong("id");
                            else
                                it.singerId = 0;
                            if (artistObj.has("name")) {
                                it.artist = artistObj.getString("name");
                                it.creator =  it.artist;
                            } else {
                                it.artist = "";
                                it.creator =  "";
                            }
                            if (artistObj.has("url"))
                                it.isrc = artistObj.getString("url");
                            else
                                it.isrc = "";
                            if (artistObj.has("picture")) {
                                it.artworkUrl = artistObj.getString("picture");
                                it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                            } else {
                                it.artworkUrl = "";
                                it.albumArtUri = "";
                            }
                        } else {
                            it.singerId = 0;
                            it.artist = "";
                            it.creator = "";
                            it.isrc = "";
                            it.artworkUrl = "";
                            it.albumArtUri = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON error discards the whole result, including artists already
                        // parsed, and returns null; deliverMixedItems then delivers that null
                        // list.
                        return null;
                    }
                    artists.add(it);
                }
            }
        }
        return artists;
    }

    /**
     * Parses a folder array and calls onItemsLoaded exactly once, whether it succeeds or not. A
     * null json, an empty array or a parse failure each deliver null, and a parse failure
     * additionally calls onError before that.
     */
    static void handleFolders(String json, final String token, ItemListCallback ilc) {
        List<ArtistItem> folders = null;
        if (json != null) {
            try {
                JSONArray ja = new JSONArray(json);
                folders = parseFolders(token, ja);
            } catch (JSONException e) {
                e.printStackTrace();
                if (ilc != null) {
                    ilc.onError();
                }
            }
        }
        if (ilc != null) {
            ilc.onItemsLoaded(folders);
        }
    }

    /**
     * Reads favorite-album entries, each holding a created time and an item album object. Keys
     * land in reused fields: releaseDate goes to label, type to genre2, numberOfVolumes to rank2,
     * and the nested artist type to releaseDate. Any JSON error returns null for the whole list.
     */
    private static List<TidalItem> parseFavoriteAlbums(final String token, JSONArray json) {
        List<TidalItem> artists = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                artists = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    TidalItem it = new TidalItem();
                    try {
                        JSONObject jo = json.getJSONObject(i);
                        if (jo.has("created"))
                            it.publishTime = jo.getString("created");
                        else
                            it.publishTime = "";
                        if (jo.has("item")) {
                            JSONObject albumObj = jo.getJSONObject("item");
                            if (albumObj.has("id"))
                                it.albumId = albumObj.getLong("id");
                            else
                                it.albumId = 0;
                            if (albumObj.has("title")) {
                                it.title = albumObj.getString("title");
                            } else {
                                it.title = "";
                            }
                            if (albumObj.has("duration"))
                                it.duration = albumObj.getLong("duration");
                            else
                                it.duration = 1;
                            if (albumObj.has("streamReady"))
                                it.playable = albumObj.getBoolean("streamReady");
                            else
                                it.playable = false;
                            if (albumObj.has("streamStartDate"))
                                it.subtitle = albumObj.getString("streamStartDate");
                            else
                                it.subtitle = "";
                            if (albumObj.has("allowStreaming"))
                                it.favorite = albumObj.getBoolean("allowStreaming");
                            else
                                it.favorite = false;
                            if (albumObj.has("premiumStreamingOnly"))
                                it.explicit = albumObj.getBoolean("premiumStreamingOnly");
                            else
                                it.explicit = false;
                            if (albumObj.has("numberOfTracks"))
                                it.track = albumObj.getString("numberOfTracks");
                            else
                                it.track = "0";
                            if (albumObj.has("numberOfVolumes"))
                                it.rank2 = albumObj.getInt("numberOfVolumes");
                            else
                                it.rank2 = 0;
                            if (albumObj.has("releaseDate"))
                                it.label = albumObj.getString("releaseDate");
                            else
                                it.label = "";
                            if (albumObj.has("copyright"))
                                it.copyright = albumObj.getString("copyright");
                            else
                                it.copyright = "";
                            if (albumObj.has("type"))
                                it.genre2 = albumObj.getString("type");
                            else
                                it.genre2 = "";
                            if (albumObj.has("version"))
                                it.quality = albumObj.getString("version");
                            else
                                it.quality = "";
                            if (albumObj.has("url"))
                                it.isrc = albumObj.getString("url");
                            else
                                it.isrc = "";
                            if (albumObj.has("cover")) {
                                it.artworkUrl = albumObj.getString("cover");
                                it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                            } else {
                                it.artworkUrl = "";
                                it.albumArtUri = "";
                            }
                            if (albumObj.has("artist")) {
                                JSONObject artistObj = albumObj.getJSONObject("artist");
                                if (artistObj.has("id"))
                                    it.singerId = artistObj.getLong("id");
                                else
                                    it.singerId = 0;
                                if (artistObj.has("name"))
                                    it.artist = artistObj.getString("name");
                                else
                                    it.artist = "";
                                if (artistObj.has("type"))
                                    it.releaseDate = artistObj.getString("type");
                                else
                                    it.releaseDate = "";
                            } else {
                                it.singerId = 0;
                                it.artist = "";
                                it.releaseDate = "";
                            }
                        } else {
                            it.albumId = 0;
                            it.artist = "";
                            it.creator = "";
                            it.isrc = "";
                            it.artworkUrl = "";
                            it.albumArtUri = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    artists.add(it);
                }
            }
        }
        return artists;
    }

    /**
     * Same steps and same callback order as handleFolders: a parse failure gives onError followed
     * by onItemsLoaded with null.
     */
    static void handleFolderRecords(String json, final String token, ItemListCallback ilc) {
        List<ArtistItem> folders = null;
        if (json != null) {
            try {
                JSONArray ja = new JSONArray(json);
                folders = parseFolders(token, ja);
            } catch (JSONException e) {
                e.printStackTrace();
                if (ilc != null) {
                    ilc.onError();
                }
            }
        }
        if (ilc != null) {
            ilc.onItemsLoaded(folders);
        }
    }

    /**
     * Cache-then-network fetch of user items with a URL from TidalUrls.getFavoritesUrl; the cached
     * body goes through deliverPagedItems and the live response through UserItemsHandler, both
     * given filter, token and the callback in that order.
     */
    public static void fetchUserItems(final String nextUrl, final String filter, final String offset, final String token, int skip, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getFavoritesUrl(nextUrl, filter, offset, skip);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverPagedItems(json, filter, token, tlc);
        }
        httpApi.get(fullUrl, new UserItemsHandler(cacheUrl,filter, token, tlc));
    }

    /**
     * Reads favorite-track entries, each holding created and an item track object, using the same
     * field mapping as parseSearchTracks. Unlike that parser, track comes only from trackNumber
     * and there is no fallback to a top-level cover. Any JSON error returns null for the whole
     * list.
     */
    private static List<TidalItem> parseFavoriteTracks(final String token, JSONArray json) {
        List<TidalItem> tracks = null;
        if (json != null) {
            final int length = json.length();
            if (length > 0) {
                tracks = new ArrayList<TidalItem>();
                for (int i = 0; i < length; i++) {
                    TidalItem it = new TidalItem();
                    try {
                        JSONObject jo = json.getJSONObject(i);
                        if (jo.has("created"))
                            it.publishTime = jo.getString("created");
                        else
                            it.publishTime = "";
                        // An entry without item keeps only publishTime; every other field keeps
                        // what new TidalItem() gave it.
                        if (jo.has("item")) {
                            JSONObject trackObj = jo.getJSONObject("item");
                            if (trackObj.has("id")) {
                                it.songId = trackObj.getLong("id");
                                it.playUri = "wiimu_search://" + it.songId;
                            }
                            else {
                                it.songId = 0;
                                it.playUri = "";
                            }
                            if (trackObj.has("title"))
                                it.title = trackObj.getString("title");
                            else
                                it.title = "";
                            if (trackObj.has("duration"))
                                it.duration = trackObj.getLong("duration");
                            else
                                it.duration = 1;
                            if (trackObj.has("allowStreaming"))
                                it.favorite = trackObj.getBoolean("allowStreaming");
                            else
                                it.favorite = false;
                            if (trackObj.has("streamReady"))
                                it.playable = trackObj.getBoolean("streamReady");
                            else
                                it.playable = false;
                            if (trackObj.has("streamStartDate"))
                                it.subtitle = trackObj.getString("streamStartDate");
                            else
                                it.subtitle = "";
                            if (trackObj.has("premiumStreamingOnly"))
                                it.explicit = trackObj.getBoolean("premiumStreamingOnly");
                            else
                                it.explicit = false;
                            if (trackObj.has("trackNumber"))
                                it.track = trackObj.getString("trackNumber");
                            else
                                it.track = "0";
                            if (trackObj.has("volumeNumber"))
                                it.rank2 = trackObj.getInt("volumeNumber");
                            else
                                it.rank2 = 0;
                            if (trackObj.has("version"))
                                it.quality = trackObj.getString("version");
                            else
                                it.quality = "";
                            if (trackObj.has("popularity"))
                                it.trackNumber = trackObj.getInt("popularity");
                            else
                                it.trackNumber = 0;
                            if (trackObj.has("copyright"))
                                it.copyright = trackObj.getString("copyright");
                            else
                                it.copyright = "";
                            if (trackObj.has("url"))
                                it.isrc = trackObj.getString("url");
                            else
                                it.isrc = "";
                            if (trackObj.has("artist")) {
                                JSONObject artistObj = trackObj.getJSONObject("artist");
                                if (artistObj.has("id"))
                                    it.singerId = artistObj.getLong("id");
                                else
                                    it.singerId = 0;
                                if (artistObj.has("name"))
                                    it.artist = artistObj.getString("name");
                                else
                                    it.artist = "";
                                if (artistObj.has("type"))
                                    it.releaseDate = artistObj.getString("type");
                                else
                                    it.releaseDate = "";
                            } else {
                                it.singerId = 0;
                                it.artist = "";
                                it.releaseDate = "";
                            }
                            if (trackObj.has("album")) {
                                JSONObject albumObj = trackObj.getJSONObject("album");
                                if (albumObj.has("id"))
                                    it.albumId = albumObj.getLong("id");
                                else
                                    it.albumId = 0;
                                if (albumObj.has("title")) {
                                    it.album = albumObj.getString("title");
                                } else
                                    it.album = "";
                                if (albumObj.has("cover")) {
                                    it.artworkUrl = albumObj.getString("cover");
                                    if (token != null && token.trim().length() > 0)
                                        it.albumArtUri = TidalUrls.getArtworkUrl(it.artworkUrl, token);
                                    else
                                        it.albumArtUri = "";
                                } else {
                                    it.artworkUrl = "";
                                    it.albumArtUri = "";
                                }
                            } else {
                                it.albumId = 0;
                                it.album = "";
                                it.artworkUrl = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    tracks.add(it);
                }
            }
        }
        return tracks;
    }

    /**
     * Cache-then-network fetch of favorites through TidalUrls.getFavoritesUrl. offset is passed on
     * as the selector for deliverMixedItems, so it must be "artists", "albums" or "tracks" to get
     * a parsed list, and filter is the artwork token.
     */
    public static void fetchFavorites(final String token, final String offset, String nextUrl, final String filter, int skip, TrackListCallback tlc) {
        String fullUrl = TidalUrls.getFavoritesUrl(token, offset, nextUrl, skip);
        String cacheUrl = fullUrl;
        ArtworkData ad = EtagCache.getInstance().load(cacheUrl);
        HttpApi httpApi = new HttpApi();
        if (ad.mimeType != null && ad.mimeType.trim().length() > 0) {
            httpApi.client.addHeader("If-None-Match", ad.url);
            String json = new String(ad.bytes);
            deliverMixedItems(json, offset, filter, tlc);
        }
        httpApi.get(fullUrl, new FavoriteItemsHandler(cacheUrl,offset, filter, tlc));
    }

    /**
     * Parses the featured folder array with an empty token. Unlike handleFolders, a JSON error is
     * only logged: no onError is sent, and the caller just gets onItemsLoaded with null.
     */
    static void handleFeaturedPlaylists(String json, ItemListCallback ilc) {
        List<ArtistItem> folders = null;
        if (json != null) {
            try {
                JSONArray ja = new JSONArray(json);
                folders = parseFolders("", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ilc != null) {
            ilc.onItemsLoaded(folders);
        }
    }

    /**
     * Same as handleFeaturedPlaylists for the rising listing: empty token, and a parse failure
     * only shows up as a null list.
     */
    static void handleRisingPlaylists(String json, ItemListCallback ilc) {
        List<ArtistItem> folders = null;
        if (json != null) {
            try {
                JSONArray ja = new JSONArray(json);
                folders = parseFolders("", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ilc != null) {
            ilc.onItemsLoaded(folders);
        }
    }

    /**
     * Parses the discovery folder array with an empty token; a JSON error calls onError and then
     * onItemsLoaded with null, matching handleFolders rather than the featured and rising
     * handlers.
     */
    static void handleDiscoveryPlaylists(String json, ItemListCallback ilc) {
        List<ArtistItem> folders = null;
        if (json != null) {
            try {
                JSONArray ja = new JSONArray(json);
                folders = parseFolders("", ja);
            } catch (JSONException e) {
                e.printStackTrace();
                if (ilc != null) {
                    ilc.onError();
                }
            }
        }
        if (ilc != null) {
            ilc.onItemsLoaded(folders);
        }
    }

    /**
     * Parses a paged body and reports it. The second argument chooses the parser and is echoed
     * back to onTracksLoaded, and the third is handed to the parser as its artwork token. After a
     * JSON error onError runs and then onTracksLoaded still follows with a null list; for
     * {"totalNumberOfItems":5} with no items the caller gets onError and then
     * onTracksLoaded(offset, 5, null).
     */
    static void deliverPagedItems(String response, final String offset, String nextUrl, TrackListCallback tlc) {
        List<TidalItem> tracks = null;
        int total = 0;
        // The else branch runs only when response is null and a callback exists; it reports
        // onError and returns without calling onTracksLoaded.
        if (response != null || tlc == null) {
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.has("totalNumberOfItems"))
                    total = jo.getInt("totalNumberOfItems");
                // The case-sensitive exact value "playlists" selects parsePlaylists and anything
                // else, such as "tracks" or "Playlists", selects parseSearchTracks; offset must be
                // non-null because equals is called on it.
                if (offset.equals("playlists")) {
                    tracks = parsePlaylists(nextUrl, jo.getJSONArray("items"));
                } else {
                    tracks = parseSearchTracks(jo.getJSONArray("items"), nextUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (tlc != null) {
                    Throwable throwable = new Throwable(e.getLocalizedMessage());
                    tlc.onError();
                }
            }
        } else {
            Throwable throwable = new Throwable("arg2 == null");
            tlc.onError();
            return;
        }
        if (tlc != null) {
            tlc.onTracksLoaded(offset, total, tracks);
        }
    }

    /**
     * Same flow as deliverPagedItems but always uses parseSearchTracks; filter is what comes back
     * as the first onTracksLoaded argument and nextUrl is the artwork token. A JSON error again
     * gives onError followed by onTracksLoaded with a null list.
     */
    static void deliverTracks(String content, final String filter, String nextUrl, TrackListCallback tlc) {
        List<TidalItem> tracks = null;
        int total = 0;
        if (content != null || tlc == null) {
            try {
                JSONObject jo = new JSONObject(content);
                if (jo.has("totalNumberOfItems"))
                    total = jo.getInt("totalNumberOfItems");
                tracks = parseSearchTracks(jo.getJSONArray("items"), nextUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                if (tlc != null) {
                    Throwable throwable = new Throwable(e.getLocalizedMessage());
                    tlc.onError();
                }
            }
        } else {
            Throwable throwable = new Throwable("content == null");
            tlc.onError();
            return;
        }
        if (tlc != null) {
            tlc.onTracksLoaded(filter, total, tracks);
        }
    }

    /**
     * Parses a favorites body, choosing the parser by the exact value of offset: "artists",
     * "albums" or "tracks". Any other value still calls onTracksLoaded, with a null list and the
     * parsed total. A body without items gets onError only, and a JSON error while reading the top
     * level also gets only onError.
     */
    static void deliverMixedItems(String response, final String offset, String nextUrl, TrackListCallback tlc) {
        try {
            JSONObject jo = new JSONObject(response);
            int total = 0;
            if (jo.has("totalNumberOfItems"))
                total = jo.getInt("totalNumberOfItems");
            if (jo.has("items")) {
                List<TidalItem> list = null;
                if (offset.equals("artists")) {
                    list = parseFavoriteArtists(nextUrl, jo.getJSONArray("items"));
                } else if (offset.equals("albums")) {
                    list = parseFavoriteAlbums(nextUrl, jo.getJSONArray("items"));
                } else if (offset.equals("tracks")) {
                    list = parseFavoriteTracks(nextUrl, jo.getJSONArray("items"));
                }
                if (tlc != null) {
                    tlc.onTracksLoaded(offset, total, list);
                }
            } else {
                if (tlc != null) {
                    Throwable throwable = new Throwable("no items failed.");
                    tlc.onError();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tlc != null) {
                tlc.onError();
            }
        }
    }

    /**
     * Track-page counterpart of deliverTracks that echoes offset rather than filter as the first
     * onTracksLoaded argument and uses nextUrl as the artwork token. It handles a null response
     * and JSON errors the same way as deliverPagedItems.
     */
    static void deliverTrackPage(String response, final String offset, String nextUrl, TrackListCallback tlc) {
        List<TidalItem> tracks = null;
        int total = 0;
        if (response != null || tlc == null) {
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.has("totalNumberOfItems"))
                    total = jo.getInt("totalNumberOfItems");
                tracks = parseSearchTracks(jo.getJSONArray("items"), nextUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                if (tlc != null) {
                    Throwable throwable = new Throwable(e.getLocalizedMessage());
                    tlc.onError();
                }
            }
        } else {
            Throwable throwable = new Throwable("arg2 == null");
            tlc.onError();
            return;
        }
        if (tlc != null) {
            tlc.onTracksLoaded(offset, total, tracks);
        }
    }
}
