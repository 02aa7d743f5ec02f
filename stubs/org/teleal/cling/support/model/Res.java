// Stand-in: replacement of the UPnP library's DIDL resource (a playable URL with its MIME type and size), written from this
// project's calls.
package org.teleal.cling.support.model;

import org.teleal.common.util.MimeType;

public class Res {
    private final MimeType mimeType;
    /**
     * Cling's Res has getSize(); this stub stores the size but never returns it.
     */
    private final Long size;
    private String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.mimeType = mimeType;
        this.size = size;
        this.value = value;
    }

    /** The URL. */
    public String a() {
        return value;
    }

    public void a(String value) {
        this.value = value;
    }

    public MimeType getMimeType() {
        return mimeType;
    }
}
