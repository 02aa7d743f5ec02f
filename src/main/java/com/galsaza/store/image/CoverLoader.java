/*
 * Finds the disk cache file for an image key through the shared universal image loader, starting
 * the loader with a default configuration if it has not been set up.
 */
package com.galsaza.store.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/** The file under which the image disk cache keeps the picture of a key (URL). */
public class CoverLoader {

    private final Context context;

    public CoverLoader(Context context) {
        this.context = context;
    }

    /** The cache file of the key; it may not exist yet. */
    public File getFile(String key) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        File file = loader.getDiskCache().get(key);
        // A size-limited disk cache answers null for a picture it does not hold.
        return file != null ? file : new File(loader.getDiskCache().getDirectory(), String.valueOf(key.hashCode()));
    }
}
