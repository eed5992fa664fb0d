// Stand-in for the downloader library's DownloadCallback: how a download reports its state.
package com.download.core.listener;

public interface DownloadCallback {
    /** The download was stopped; what is on disk stays for a resume. */
    void onCancel(String message);

    void onComplete(String filePath);

    void onFailure(String reason);

    /** length is 0 when the server does not say. */
    void onProgress(long downloadSize, long length);
}
