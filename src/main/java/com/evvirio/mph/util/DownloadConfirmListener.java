/*
 * Confirm-button handler for an update prompt. It closes the dialog, packs the version name and
 * download URL given at construction into a VersionInformation, and starts DownLoadService with
 * that object attached.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evvirio.mph.pushserver.DownLoadService;
import com.evvirio.mph.ui.datastruct.VersionInformation;

class DownloadConfirmListener implements DialogInterface.OnClickListener
{
    private final String version;
    private final String downloadUrl;
    private final Context context;

    DownloadConfirmListener(String aVersion, String aDownloadUrl, Context aContext)
    {
        version = aVersion;
        downloadUrl = aDownloadUrl;
        context = aContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        VersionInformation versionInfo = new VersionInformation();
        versionInfo.setVersionName(version);
        versionInfo.setDownloadUrl(downloadUrl);
        
        Intent intent = new Intent();
        // The service must read the object back under this same key.
        intent.putExtra("VersionInformation", versionInfo);
        intent.setClass(context, DownLoadService.class);
        context.startService(intent);
    }
}
