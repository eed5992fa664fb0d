/*
 * Resumes an update download. With version info present, it shows the progress area and the cancel
 * button and hides the open and download buttons.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.pushserver.DownLoadService;

class DownloadResumeListener implements android.view.View.OnClickListener {

	final ActivitySofewareVersionInformation versionActivity;

	DownloadResumeListener(ActivitySofewareVersionInformation activitysofewareversioninformation) {
		versionActivity = activitysofewareversioninformation;
	}

	public void onClick(View view) {
		if (versionActivity.versionInfo != null) {
			versionActivity.openButton.setVisibility(View.GONE);
			versionActivity.progressLayout.setVisibility(View.VISIBLE);
			versionActivity.downloadButton.setVisibility(View.GONE);
			versionActivity.cancelButton.setVisibility(View.VISIBLE);
			// The service's startDownload gets the version's download URL; with no service
			// instance, only the buttons change.
			if (DownLoadService.getInstance() != null)
				DownLoadService.getInstance().startDownload(versionActivity.versionInfo.getDownloadUrl());
		}
	}

}
