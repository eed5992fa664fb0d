/*
 * Reports a tapped option's label to that option's ItemSelectListener.
 */
package com.evvirio.mph.ui.widget;

import android.view.View;
import android.widget.TextView;

class OptionClickListener implements View.OnClickListener {
	final DialogOptionItem item;
	OptionClickListener(DialogOptionItem item){
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// 这里设定被选中的值
		String result=((TextView) view).getText().toString();
		// The label is read from the clicked view's own text, so the view must be a TextView and
		// the callback non-null.
		this.item.callback.onValueSelected(result);
	}
}
