// Stand-in for the downloader library's DownloadRegistry: the downloads under way.
package com.downloader.core.task;

import java.util.ArrayList;
import java.util.List;

public class DownloadRegistry {
    private static final List<DownloadParam> active = new ArrayList<DownloadParam>();

    public static synchronized void register(DownloadParam param) {
        active.add(param);
    }

    static synchronized void unregister(DownloadParam param) {
        active.remove(param);
    }
}
