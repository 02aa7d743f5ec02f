// Stand-in: replacement of the image widget library, written from this project's calls.
package com.views.view.images.loader;

/** Marker type of the image-load callbacks the player fragments hold. */
public interface ImageLoadCallback {
}
