// Stand-in: replacement of the UPnP library's media metadata under its plain name; the same type as c.a.a.d.a_2
// (b title, c source filter, d creator/search URL, j load-all flag), written from this project's calls.
package org.teleal.cling.support.media.source.queue.item;

public class MediaMetadata extends org.teleal.cling.support.c.a.a.d.a_2 {
}
