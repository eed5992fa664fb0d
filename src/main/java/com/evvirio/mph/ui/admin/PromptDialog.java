/*
 * Dialog that takes a ready content view and sizes its window to a fixed width, centered.
 */
package com.evvirio.mph.ui.admin;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.trafficmanager3.R;

public class PromptDialog extends Dialog{
	public PromptDialog(Context context, View view, int themeResId){
		super(context, themeResId);
		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		Resources resources = context.getResources();
		// The width resource is in dp and is scaled by screen density, for example 300 at density
		// 2.0 gives 600 pixels.
		wl.width = (int)(resources.getInteger(R.integer.delete_dialog_width)*resources.getDisplayMetrics().density);
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
     }
	
	/**
	 * Ignores titles; PromptDialogBuilder shows its title inside the content view.
	 */
	@Override
	public void setTitle(CharSequence title){
		
	}
}
