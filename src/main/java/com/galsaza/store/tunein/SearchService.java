/*
 * Fetches TuneIn OPML pages and play lists, each call on a new plain Thread. loadUrl parses a page
 * into a SearchResultItem tree via DOM and readOutlines. loadItem fetches an audio outline's URL,
 * builds a track with toAlbumInfo and sets its playUri from firstStream. Results of loadItem and
 * failures of loadUrl are posted to the main thread. A loaded page is delivered on the worker
 * thread, so listeners must switch threads before touching views. No state is shared between calls
 * besides the main handler.
 */
package com.galsaza.store.tunein;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.model.AlbumInfo;
import com.galsaza.store.tunein.content.SearchResultItem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The TuneIn directory client: loads OPML pages (browse, search) into outline trees, and resolves an
 * audio outline (its URL answers a play list) to a stream URL.
 */
public final class SearchService {
    /**
     * Static and bound to the main looper, so it can be created at class load from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SearchService() {
    }

    /**
     * Loads the OPML page at url; the page goes to listener.onItemsLoaded from a worker thread, a
     * failure to listener.onLoadStart on the main thread.
     */
    public static void loadUrl(final String url, final SearchCallbackHolder listener) {
        // Each call starts its own thread; concurrent loads are not cancelled or ordered.
        new Thread() {
            @Override
            public void run() {
                SearchResultItem page = new SearchResultItem();
                try {
                    // The body is decoded as UTF-8 by fetch and encoded back to UTF-8 bytes here
                    // for the DOM parser. A network, HTTP or XML failure all end in the catch
                    // below.
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(fetch(url).getBytes("UTF-8"))).getDocumentElement();
                    // Only direct children of the root are examined; head supplies the title and
                    // body the outlines.
                    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if ("head".equals(n.getNodeName())) {
                            for (Node h = n.getFirstChild(); h != null; h = h.getNextSibling()) {
                                if ("title".equals(h.getNodeName())) {
                                    // If head holds several title elements, the last one wins.
                                    page.text = h.getTextContent();
                                }
                            }
                        } else if ("body".equals(n.getNodeName())) {
                            // The cast is valid because a node named "body" is an element; text
                            // and comment nodes have names starting with "#".
                            readOutlines((Element) n, page);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the listener gets only onLoadStart, and onItemsLoaded is skipped
                    // because of the return.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadStart();
                        }
                    });
                    return;
                }
                // Runs on the worker thread, not the main thread.
                listener.onItemsLoaded(page);
            }
        }.start();
    }

    /**
     * Fetches the play list of an audio outline; callback.onContentLoaded gets, on the main thread,
     * the answer and the outline as a track whose playUri is the first stream. Nothing on failure.
     */
    public static void loadItem(final SearchResultItem item, final SearchCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A failure here or in firstStream is only printed: the callback is never
                    // called, so callers get no failure signal.
                    final String content = fetch(item.url);
                    final AlbumInfo track = toAlbumInfo(item);
                    // Overwrites the outline URL that toAlbumInfo put in playUri. When no stream
                    // line is found, playUri becomes an empty string.
                    track.playUri = firstStream(content);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onContentLoaded(content, track);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** The outline as a track: title = text, artist = subtext, cover = image, playUri = its URL. */
    public static AlbumInfo toAlbumInfo(SearchResultItem item) {
        AlbumInfo info = new AlbumInfo();
        info.title = item.text == null ? "" : item.text;
        info.artist = item.subtext == null ? "" : item.subtext;
        // An empty albumArtUri makes CoverUrlHelper fall back to picUrl.
        info.albumArtUri = item.image == null ? "" : item.image;
        info.playUri = item.url == null ? "" : item.url;
        info.sourceType = "TuneIn";
        return info;
    }

    /**
     * Builds the tree depth-first in document order: each outline element becomes a child of into
     * and collects its own nested outlines first.
     */
    private static void readOutlines(Element parent, SearchResultItem into) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Whitespace text nodes between outlines have the name "#text" and are skipped here.
            if (!"outline".equals(n.getNodeName())) {
                continue;
            }
            Element e = (Element) n;
            SearchResultItem item = new SearchResultItem();
            item.type = attribute(e, "type");
            item.text = attribute(e, "text");
            item.subtext = attribute(e, "subtext");
            item.url = attribute(e, "URL");
            item.image = attribute(e, "image");
            // Recursion depth follows the nesting depth of the page's outlines.
            readOutlines(e, item);
            into.children.add(item);
        }
    }

    private static String attribute(Element e, String name) {
        // getAttribute returns an empty string for a missing attribute; this keeps missing apart
        // from empty by giving null.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** First stream of an M3U or PLS play list (or of an OPML answer's audio outline). */
    private static String firstStream(String content) {
        for (String line : content.split("\r?\n")) {
            line = line.trim();
            // Only a File line with a '=' after its first character is cut down to the text after
            // the first '='.
            if (line.startsWith("File") && line.indexOf('=') > 0) {
                line = line.substring(line.indexOf('=') + 1).trim();
            }
            // Also matches "https" lines.
            if (line.startsWith("http")) {
                return line;
            }
            int at = line.indexOf("URL=\"");
            if (at >= 0) {
                return line.substring(at + 5, line.indexOf('"', at + 5)).replace("&amp;", "&");
            }
        }
        // No matching line gives an empty string, not null.
        return "";
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 15 seconds; a stalled connect or read throws and ends the caller's
        // attempt.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // For an HTTP error status, getInputStream throws, so only successful answers are
            // read.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
            // loop ends only at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
