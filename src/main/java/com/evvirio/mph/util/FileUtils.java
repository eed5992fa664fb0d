/*
 * Works out storage paths on each call and caches nothing, so a change in mount state shows up at
 * once.
 */
package com.evvirio.mph.util;

import android.os.Environment;

import com.evvirio.mph.appglobal.MyApplication;

import java.io.File;

/**
 * Where the app keeps downloaded files.
 */
public class FileUtils {
	/** The external storage root, or null when none is mounted. */
	public static String getExternalDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getCacheDir() {
		return MyApplication.appContext.getCacheDir().getAbsolutePath();
	}

	/** The "traffic" folder on external storage, else the cache folder. */
	public static String getDownloadDir() {
		String external = getExternalDir();
		if (external == null)
			return getCacheDir();
		File dir = new File(external, "traffic");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** The last part of a URL's path. */
	public static String getFileName(String url) {
		// Drops the query first, so "a/b/c.apk?v=2" gives "c.apk"; a path with no slash comes back
		// whole because lastIndexOf gives -1.
		String path = url.split("\\?")[0];
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** Deletes what a URL was downloaded to in the cache folder. */
	public static boolean deleteFile(String url) {
		// Looks only in the cache folder, never in the external "traffic" folder that
		// getDownloadDir may have chosen.
		return new File(getCacheDir(), getFileName(url)).delete();
	}
}
