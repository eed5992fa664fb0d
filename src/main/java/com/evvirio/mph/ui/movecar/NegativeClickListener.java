/*
 * Button handler that passes a cancel-button tap to the builder's negative listener as
 * BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.evvirio.mph.ui.movecar;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener{
	final private ContentDialog dialog;
	final PromptDialogBuilder builder;
	NegativeClickListener(PromptDialogBuilder builder, ContentDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The listener is read from the builder at tap time; create attaches this handler only
		// when that listener is non-null.
		this.builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
