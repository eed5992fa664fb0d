// Stand-in for the downloader library's FileDownloader: starts a download on its own thread.
package com.download.http.client;

import com.download.core.listener.DownloadCallback;
import com.downloader.core.task.DownloadParam;
import com.downloader.core.task.DownloadRegistry;
import com.downloader.core.task.DownloadTask;

public class FileDownloader {
    /** Fetches url into dir (file name from the URL when name is null), trying up to tries times. */
    public static DownloadTask download(String url, String name, String dir, int tries, DownloadCallback callback) {
        DownloadParam param = new DownloadParam(url, name, dir, tries);
        DownloadRegistry.register(param);
        DownloadTask task = new DownloadTask(param);
        task.setListener(callback);
        new Thread(task).start();
        return task;
    }
}
