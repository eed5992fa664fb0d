/*
 * Cancels an update download. When version info is loaded, it hides the open button, the progress
 * area and the cancel button, shows the download button again, and asks the running
 * DownLoadService, if one exists, to stop.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.pushserver.DownLoadService;

class DownloadCancelListener implements android.view.View.OnClickListener {

	final ActivitySofewareVersionInformation versionActivity;

	DownloadCancelListener(ActivitySofewareVersionInformation activitysofewareversioninformation) {
		versionActivity = activitysofewareversioninformation;
	}

	public void onClick(View view) {
		if (versionActivity.versionInfo != null) {
			versionActivity.openButton.setVisibility(View.GONE);
			versionActivity.progressLayout.setVisibility(View.GONE);
			versionActivity.downloadButton.setVisibility(View.VISIBLE);
			versionActivity.cancelButton.setVisibility(View.GONE);
			if (DownLoadService.getInstance() != null)
				DownLoadService.getInstance().stopDownload();
		}
	}

}
