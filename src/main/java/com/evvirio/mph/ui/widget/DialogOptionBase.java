/*
 * Base for one selectable option in a StructDialogSelector: it keeps the selector, the context,
 * the option's label and the listener that subclasses wire into the view they build.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.view.View;

import com.evvirio.mph.util.ItemSelectListener;

abstract class DialogOptionBase
{
	final StructDialogSelector selector;

	Context context;
	String text;
	ItemSelectListener callback;
	public DialogOptionBase(StructDialogSelector dialogSelector,Context context, String string,ItemSelectListener callback) {
		this.selector = dialogSelector;
		this.context = context;
		this.text = string;
		this.callback = callback;
	}
	/**
	 * Each call builds a new view, and OptionRow adds whatever this returns to its row.
	 */
	abstract public View createView();
}
