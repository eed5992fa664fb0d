/*
 * Button handler that passes a confirm-button tap to the builder's positive listener as
 * BUTTON_POSITIVE, then dismisses the dialog.
 */
package com.evvirio.mph.ui.movecar;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener{
	final private ContentDialog dialog;
	final PromptDialogBuilder builder;
	PositiveClickListener(PromptDialogBuilder builder, ContentDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The listener is read from the builder at tap time; create attaches this handler only
		// when that listener is non-null.
		this.builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
