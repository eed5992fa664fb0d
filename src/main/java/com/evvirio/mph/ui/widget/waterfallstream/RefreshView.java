/*
 * Guards against repeated reloads with the refreshing flag: taps are ignored while it is set, and
 * the owner must call stopRefresh when loading ends to accept taps again.
 */
package com.evvirio.mph.ui.widget.waterfallstream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Header row of a waterfall list: a tap asks the listener to reload, and the row reads "loading"
 * until stopRefresh.
 */
public class RefreshView extends TextView implements View.OnClickListener {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		// Sets the idle text and clears the flag, so a new view is ready for its first tap.
		stopRefresh();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void startRefresh() {
		refreshing = true;
		setText("正在刷新...");
		if (listener != null)
			listener.onRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		setText("点击刷新");
	}

	@Override
	public void onClick(View v) {
		if (!refreshing)
			startRefresh();
	}
}
