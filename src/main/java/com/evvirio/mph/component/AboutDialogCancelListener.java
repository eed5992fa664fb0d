/*
 * Cancels the dialog whose button was clicked, which dismisses it and fires any cancel listener
 * set on that dialog.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class AboutDialogCancelListener implements DialogInterface.OnClickListener {

	final ActivityAbout about;
	
	AboutDialogCancelListener(ActivityAbout about){
		this.about=about;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
