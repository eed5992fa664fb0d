/*
 * A Dialog shown with the given theme whose entire content is the caller's prebuilt view.
 */
package com.evvirio.mph.ui.roadstatus;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class RoadStatusDialog extends Dialog {
	public RoadStatusDialog(Context context,View view, int theme) {
		super(context, theme);
		this.setContentView(view);
	}
}
