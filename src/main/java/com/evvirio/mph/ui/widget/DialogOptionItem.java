/*
 * Renders an option as a white, 20sp TextView with 5 px padding; a click hands its label to the
 * option's listener through OptionClickListener.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evvirio.mph.util.ItemSelectListener;

class DialogOptionItem extends DialogOptionBase {

	public DialogOptionItem(StructDialogSelector dialogSelector, Context context, String string, ItemSelectListener callback) {
		super(dialogSelector, context, string, callback);
	}

	@Override
	public View createView() {
		TextView view=new TextView(this.context);
		view.setTextSize(20);
		int padding=5;
		view.setPadding(padding, padding, padding, padding);
		view.setTextColor(Color.WHITE);
		view.setText(this.text);
		// The listener keeps this option, so the option's callback stays reachable from the view.
		view.setOnClickListener(new OptionClickListener(this));
		return view;
	}

}
