// Stand-in for the downloader library's DownloadParam: what to fetch, where to, how many tries.
package com.downloader.core.task;

public class DownloadParam {
    public final String url;
    public final String name;
    public final String dir;
    public final int tries;

    /** A null name takes the last path segment of the URL. */
    public DownloadParam(String url, String name, String dir, int tries) {
        this.url = url;
        this.name = name != null ? name : url.replaceFirst("[?#].*$", "").replaceFirst("^.*/", "");
        this.dir = dir;
        this.tries = Math.max(1, tries);
    }
}
