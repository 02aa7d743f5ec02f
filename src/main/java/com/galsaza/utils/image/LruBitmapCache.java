/*
 * Because accessOrder is true, get moves an entry to the most recent end. removeEldestEntry runs
 * after each put and drops the head, so a 33rd key evicts the one used longest ago. Every method
 * is synchronized because even get reorders the map.
 */
package com.galsaza.utils.image;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/** Bitmaps by key, least recently used dropped first beyond 32 entries. */
public class LruBitmapCache {

    private static final int MAX_ENTRIES = 32;

    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public synchronized Bitmap get(String key) {
        return key == null ? null : map.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        // Null keys and bitmaps are ignored, so a stored null never masks a miss.
        if (key != null && bitmap != null) {
            map.put(key, bitmap);
        }
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }
}
