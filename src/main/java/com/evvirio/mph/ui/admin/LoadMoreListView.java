package com.evvirio.mph.ui.admin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its OnLoadMoreListener for more rows once the last item is on screen.
 */
public class LoadMoreListView extends ListView implements
		android.widget.AbsListView.OnScrollListener {

	private OnLoadMoreListener loadMoreListener;
	private boolean loadingMore = false;
	private int loadTriggerCount = 0;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerScrollListener();
	}

	private void registerScrollListener() {
		this.setOnScrollListener(this);
	}

	/**
	 * Example: first 10, 5 visible, 15 total gives lastInScreen 15, so the end is reached; an
	 * empty list (total 0) never triggers.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Get last visible item
		int lastInScreen = firstVisibleItem + visibleItemCount;

		// Rows changed since the last request, so a new request may be made
		if (loadingMore && totalItemCount != loadTriggerCount) {
			loadingMore = false;
		}

		// Is last item, so list is scrolled all down
		if ((totalItemCount != 0) && (lastInScreen == totalItemCount)
				&& !loadingMore) {
			// Avoid multiple calls
			loadingMore = true;
			loadTriggerCount = totalItemCount;

			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
