/*
 * A centred table row with 6 px side and 1 px vertical padding that shows a list of dialog options
 * side by side.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableRow;

import java.util.Iterator;
import java.util.List;

class OptionRow extends TableRow
{
	final StructDialogSelector selector;

	Context context;
	List items;
	
	public OptionRow(StructDialogSelector dialogSelector, Context context) {
		super(context, null);
		this.selector = dialogSelector;
		this.context = context;
		setPadding(6, 1, 6, 1);
		setGravity(Gravity.CENTER);
	}
	public void setItems(List items) {
		this.items = items;
		// Views are appended in list order, and views added by an earlier call stay. Each element
		// must be a DialogOptionBase or the cast throws.
		for (Iterator iterator=this.items.iterator();iterator.hasNext();) {
			DialogOptionBase option=(DialogOptionBase) iterator.next();
			addView(option.createView());
		}
	}
}
