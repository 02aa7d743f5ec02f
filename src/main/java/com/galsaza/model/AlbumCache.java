/*
 * Creates one process-wide instance when the class loads, reached through getInstance, holding an
 * album list, a lock, a hanzi-to-pinyin map and an id-to-album map, all starting empty; the
 * private constructor prevents other instances.
 */
package com.galsaza.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class AlbumCache {
	private static AlbumCache instance = new AlbumCache();
	private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	ReentrantLock lock = new ReentrantLock();
	public Map<String, String> pinyinByHanzi = new HashMap<String, String>();
	public Map<String, AlbumInfo> albumById = new HashMap<String, AlbumInfo>();
	private int offset = 0;

	public static AlbumCache getInstance() {
		return instance;
	}

	private AlbumCache() {
	}
}
