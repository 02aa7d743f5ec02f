/*
 * Wraps a one-call metadata parse so that any exception from it becomes a null result.
 */
package com.galsaza.store.parser;

import com.galsaza.model.AlbumInfo;

/**
 * Reads the DIDL-Lite metadata of a track of the online song service into an AlbumInfo; null when
 * it can't be read.
 */
public final class MetadataParser {

    public static AlbumInfo parse(String metadata) {
        try {
            return org.teleal.cling.support.source.check.d.a(metadata);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
