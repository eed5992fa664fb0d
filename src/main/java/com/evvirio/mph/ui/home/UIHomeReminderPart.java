/*
 * Container around the home reminder list. Its refreshReminders redraws the list's rows so their
 * badges pick up new counts from the store, and it also keeps a Handler given through setHandler.
 */
package com.evvirio.mph.ui.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

public class UIHomeReminderPart extends LinearLayout {
	
	Context context;
	
	public UIHomeReminderPart(Context context) {
		super(context, null);
	}
	
	public UIHomeReminderPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Expects a child with id listview that is a UIHomeReminderListView. notifyDataSetChanged
	 * makes the adapter rebuild each visible row and recount its badge.
	 */
	public void refreshReminders(){
		UIHomeReminderListView list = (UIHomeReminderListView) findViewById(R.id.listview);
		BaseAdapter adapter = (BaseAdapter) list.getAdapter();
		if(adapter != null) adapter.notifyDataSetChanged();
	}
	
	Handler handler;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setHandler(Handler mHandler) {
		handler = mHandler;
	}
	
	
}
