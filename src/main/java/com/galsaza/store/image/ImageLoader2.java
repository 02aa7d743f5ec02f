/*
 * Wraps the shared universal ImageLoader so that each ImageView shows only the picture for the
 * last URL it was asked for. displayImage records the view's URL in requests and builds options
 * without the library's own placeholders. A listener then shows the placeholder or bitmap only
 * while that URL is still the view's current one. stop forgets all requests and cancels their
 * tasks. The loader is started lazily with a default configuration if the app has not set it up.
 */
package com.galsaza.store.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.image.cover.CoverUrlHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures into image views through the app's universal image loader (memory and disk
 * cache). Without a callback the view shows the placeholder, then the picture; with one, the
 * callback is told instead. A view asked for a new URL drops the late answer for the old one.
 */
public class ImageLoader2 {

    private final Context context;
    /**
     * Maps each view to its latest URL, guarded by its own lock because displayImage, stop and the
     * load callbacks all use it; weak keys let views that are gone drop out.
     */
    private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();
    /**
     * null when unset, in which case the size choice is left to the loader.
     */
    private ImageSize targetSize;

    public ImageLoader2(Context context) {
        // A page not yet attached passes no context: the loader then works with the application's.
        this.context = context == null ? WAApplication.instance : context.getApplicationContext();
    }

    /** Decodes pictures at about this size (pixels); 0 uses the view's size. */
    public void setImageSize(int width, int height) {
        targetSize = (width > 0 && height > 0) ? new ImageSize(width, height) : null;
    }

    public void displayImage(AlbumInfo info, ImageView view, int placeholderRes, ImageLoadCallback callback) {
        // A null info gives a null URL, which shows the placeholder.
        displayImage(info == null ? null : CoverUrlHelper.getCoverUrl(info), view, placeholderRes, callback);
    }

    public void displayImage(String url, final ImageView view, final int placeholderRes,
            final ImageLoadCallback callback) {
        if (view == null) {
            return;
        }
        final ImageLoader loader = loader();
        // For a blank URL, the view forgets any earlier request and its running task is cancelled,
        // so a late picture cannot replace the placeholder.
        if (url == null || url.trim().length() == 0) {
            synchronized (requests) {
                requests.remove(view);
            }
            loader.cancelDisplayTask(view);
            showPlaceholder(view, placeholderRes, callback);
            return;
        }
        final String uri = url.trim();
        synchronized (requests) {
            // Overwrites any earlier URL for this view; answers for the old URL then fail the
            // isCurrent and finish checks and are dropped.
            requests.put(view, uri);
        }
        // All three library placeholders are off (0), so only showPlaceholder decides what the
        // view shows while loading or after a failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(baseOptions())
                .showImageOnLoading(0)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .build();
        SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                // Checks without removing: the request stays open until it fails or completes.
                if (isCurrent(view, uri)) {
                    showPlaceholder(view, placeholderRes, callback);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                // finish removes the entry only when it still matches, so only the current request
                // draws.
                if (finish(view, uri)) {
                    showPlaceholder(view, placeholderRes, callback);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                if (!finish(view, uri)) {
                    return;
                }
                // A completed load with a null bitmap is treated like a failure.
                if (bitmap == null) {
                    showPlaceholder(view, placeholderRes, callback);
                } else if (callback != null) {
                    callback.onLoaded(view, bitmap);
                } else {
                    view.setImageBitmap(bitmap);
                }
            }
        };
        if (callback == null) {
            loader.displayImage(uri, new ImageViewAware(view), options, targetSize, listener, null);
        } else {
            // The callback decides what the view shows, so the loader is not given the view.
            loader.loadImage(uri, targetSize, options, listener);
        }
    }

    /** Stops the loads still pending for this loader's views; their answers are dropped. */
    public void stop() {
        // Copies and clears under the lock, then cancels outside it. The cleared entries make late
        // answers fail finish, so they are dropped.
        ArrayList<ImageView> views;
        synchronized (requests) {
            views = new ArrayList<ImageView>(requests.keySet());
            requests.clear();
        }
        ImageLoader loader = loader();
        for (ImageView view : views) {
            if (view != null) {
                loader.cancelDisplayTask(view);
            }
        }
    }

    /** Drops the pictures kept in memory. */
    public void clearCache() {
        loader().clearMemoryCache();
    }

    /** The largest power of two that keeps the decoded picture at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A non-positive requested size means no scaling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Example: a 4000x3000 picture wanted at 1000x750 doubles to 2 (2000x1500) and then to 4
        // (1000x750), then stops because 8 would give 500x375; the result is 4.
        while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private boolean isCurrent(ImageView view, String uri) {
        synchronized (requests) {
            return uri.equals(requests.get(view));
        }
    }

    private boolean finish(ImageView view, String uri) {
        synchronized (requests) {
            if (!uri.equals(requests.get(view))) {
                return false;
            }
            requests.remove(view);
            return true;
        }
    }

    private static void showPlaceholder(ImageView view, int placeholderRes, ImageLoadCallback callback) {
        if (callback != null) {
            callback.onPlaceholder(view, placeholderRes);
        } else if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    private static DisplayImageOptions baseOptions() {
        // Uses the app's shared options when present; otherwise falls back to a default that
        // caches in memory and on disk.
        if (WAApplication.instance != null && WAApplication.instance.imageOptions != null) {
            return WAApplication.instance.imageOptions;
        }
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return loader;
    }
}
