/*
 * Turns download-library callbacks into broadcasts on the download-progress action, so other
 * components can follow a DownLoadService download without binding to it. Completion and failure
 * both clear the downloading flag that the listener shares with the service. Completion also
 * removes the position file kept next to the download and shows the version information.
 */
package com.evvirio.mph.pushserver;

import android.content.Intent;
import android.os.Bundle;

import com.download.core.listener.DownloadCallback;
import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import java.io.File;

/**
 * Reports download state through the progress action broadcast. The "type" extra is 0 for
 * progress, 1 for completion and 2 for failure, as DownloadProgressReceiver reads them.
 */
class DownloadProgressListener implements DownloadCallback {
    final DownLoadService service;
    DownloadProgressListener(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void onCancel(String message) {

    }

    @Override
    public void onComplete(final String filePath) {
        service.downloading = false;
        System.out.println("onComplete:" + filePath);
        // The position file sits at the download path plus ".position". File.delete returns false
        // rather than throwing when that file is absent.
        File positionFile = new File(filePath + ".position");
        positionFile.delete();
        AppUtils.showVersionInformation(service.versionInfo, 2);
        Intent intent = new Intent(service.getString(R.string.action_download_progress));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("file", filePath);
        intent.putExtras(bundle);
        service.sendBroadcast(intent);
    }

    @Override
    public void onFailure(final String reason) {
        service.downloading = false;
        Intent intent = new Intent(service.getString(R.string.action_download_progress));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // Failure sends only the type; the reason string is not put in the bundle.
        intent.putExtras(bundle);
        service.sendBroadcast(intent);
    }

    @Override
    public void onProgress(final long downloadSize, final long length) {
        System.out.println("onDownLoadSize");
        Intent intent = new Intent(service.getString(R.string.action_download_progress));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        // Both counts go out as raw longs, so a receiver works out the fraction itself; for
        // example, 512 of 2048 bytes is a quarter.
        bundle.putLong("downloadSize", downloadSize);
        bundle.putLong("length", length);
        intent.putExtras(bundle);
        service.sendBroadcast(intent);
    }

}
