/*
 * Runs the builder's negative callback with the dialog and BUTTON_NEGATIVE, then dismisses the
 * dialog; the callback is read from the builder at click time.
 */
package com.evvirio.mph.ui.admin;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final PromptDialogBuilder builder;
	private final PromptDialog dialog;

	NegativeClickListener(PromptDialogBuilder builder, PromptDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
