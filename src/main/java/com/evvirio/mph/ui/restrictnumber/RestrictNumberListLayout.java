/*
 * Builds a vertical list of timetable rows. Each setContent call clears the layout, adds a week
 * header line, and then adds one StructRestrictNumberProtocolLine for each TimetableInfo in the
 * list. All rows share one full-width, wrap-height LayoutParams.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvirio.mph.ui.datastruct.TimetableInfo;

import java.util.Iterator;
import java.util.List;

public class RestrictNumberListLayout extends LinearLayout {
	Context context;
	/**
	 * One LayoutParams instance, created in the two-argument constructor, is reused for the header
	 * and every row.
	 */
	LinearLayout.LayoutParams layoutParams;

	protected RestrictNumberListLayout(){super(null);}

	public RestrictNumberListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The view is rebuilt from scratch, so repeated calls never stack rows, and an empty list
	 * leaves only the header.
	 */
	public void setContent(List detailList) {
		// Remove all children from the layout
		this.removeAllViews();

		// first add header section
		StructRestrictNumberProtocolLine header = StructRestrictNumberProtocolLine.createWeekHeader(context);
		this.addView(header, layoutParams);

		// add all loaded data
		for (Iterator iterator = detailList.iterator(); iterator.hasNext();) {
			// Every element must be a TimetableInfo; any other type makes this cast throw
			// ClassCastException.
			TimetableInfo detail = (TimetableInfo) iterator.next();
			StructRestrictNumberProtocolLine row = new StructRestrictNumberProtocolLine(this.context);
			row.setContent(detail);
			this.addView(row,layoutParams);
		}
	}
}
