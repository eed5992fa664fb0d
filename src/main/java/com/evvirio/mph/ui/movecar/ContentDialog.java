/*
 * Dialog whose whole window is one supplied view, built with the given theme.
 */
package com.evvirio.mph.ui.movecar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ContentDialog extends Dialog {
	public ContentDialog(Context context, View contentView, int themeResId)
	{
		super(context, themeResId);
		this.setContentView(contentView);
	}
	/**
	 * Titles set through Dialog are dropped; PromptDialogBuilder writes its title into the content
	 * view instead.
	 */
	@Override
	public void setTitle(CharSequence title)
	{}
}
