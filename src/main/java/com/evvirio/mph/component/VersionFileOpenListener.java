/*
 * Opens the downloaded update. With version info present, it builds the path from the download
 * directory, a separator and the file name taken from the download URL, then hands that File to
 * AppUtils.openApkFile.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.FileUtils;

import java.io.File;

class VersionFileOpenListener implements android.view.View.OnClickListener {

	final ActivitySofewareVersionInformation versionActivity;

	VersionFileOpenListener(ActivitySofewareVersionInformation activitysofewareversioninformation) {
		versionActivity = activitysofewareversioninformation;
	}

	public void onClick(View view) {
		if (versionActivity.versionInfo != null) {
			String str = (new StringBuilder(
					String.valueOf(com.evvirio.mph.util.FileUtils.getDownloadDir()))).append(File.separator)
					.append(FileUtils.getFileName(versionActivity.versionInfo.getDownloadUrl()))
					.toString();
			File file = new File(str);
			AppUtils.openApkFile(versionActivity.getApplicationContext(), file);
		}
	}

}
