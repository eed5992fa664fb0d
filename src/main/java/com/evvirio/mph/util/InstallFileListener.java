/*
 * Keeps the file and context given at construction and hands both to AppUtils.openApkFile when the
 * button is pressed; unlike InstallClickListener, it does not cancel the dialog.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

/**
 * Opens the downloaded file with the package installer.
 */
class InstallFileListener implements DialogInterface.OnClickListener {
	private final File file;
	private final Context context;

	InstallFileListener(File file, Context context) {
		this.file = file;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.openApkFile(context, file);
	}
}
