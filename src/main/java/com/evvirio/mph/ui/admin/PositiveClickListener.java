/*
 * Runs the builder's positive callback with the dialog and BUTTON_POSITIVE before dismissing it,
 * so the callback runs while the dialog is still open.
 */
package com.evvirio.mph.ui.admin;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final PromptDialogBuilder builder;
	private final PromptDialog dialog;

	PositiveClickListener(PromptDialogBuilder builder, PromptDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
