/*
 * Process-wide singleton in which every method locks the instance, so loader threads and the UI
 * thread can share the map and the set. No method removes a bitmap, so entries stay for the life
 * of the process.
 */
package com.evvirio.mph.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Road pictures decoded this run, by address, and the addresses whose picture is being fetched.
 */
public class BitmapCache {
	private static BitmapCache instance;
	private final HashMap bitmaps = new HashMap();
	private final HashSet loading = new HashSet();

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public synchronized Bitmap getBitmap(String key) {
		return (Bitmap) bitmaps.get(key);
	}

	public synchronized void putBitmap(String key, Bitmap bitmap) {
		bitmaps.put(key, bitmap);
	}

	public synchronized boolean isLoading(String key) {
		return loading.contains(key);
	}

	public synchronized void setLoading(String key, boolean isLoading) {
		if (isLoading) {
			loading.add(key);
		} else {
			loading.remove(key);
		}
	}
}
