/*
 * Container for the home grid. After inflation it finds the grid child by id, and refresh() passes
 * straight through to the grid's refreshAdapter.
 */
package com.evvirio.mph.ui.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

public class UIHomeHomePart extends LinearLayout implements AdapterView.OnItemClickListener {
	UIHomeHomeGridView gridView;
	Context context;
	Handler handler;

	public UIHomeHomePart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public UIHomeHomePart(Context context) {
		super(context, null);
	}

	/**
	 * gridView is assigned only in onFinishInflate, so calling refresh before inflation throws a
	 * NullPointerException.
	 */
	public void refresh() {
		gridView.refreshAdapter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		gridView = (UIHomeHomeGridView) findViewById(R.id.gridview);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
