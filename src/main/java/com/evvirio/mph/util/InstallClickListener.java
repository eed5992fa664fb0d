/*
 * Builds the apk path from the external storage root on each click, so it assumes storage is
 * mounted and the file sits in the folder getDownloadDir uses.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

import java.io.File;

/**
 * Closes the dialog and installs the voice package traffic/XFTTS.apk from external storage.
 */
class InstallClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		AppUtils.openApkFile(AppUtils.context, new File(FileUtils.getExternalDir() + File.separator + "traffic"
				+ File.separator + "XFTTS.apk"));
	}
}
