package com.evvirio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Custom dialog to show announcement
 * @param context
 * @param announceView
 * @param themeResId
 */
public class AnnounceDialog extends Dialog {
	
	public AnnounceDialog(Context context,
			View announceView,
			int themeResId) {
		// The theme can only be given to the superclass constructor, so the content view is set
		// after it.
		super(context,themeResId);
		setContentView(announceView);
	}

}
