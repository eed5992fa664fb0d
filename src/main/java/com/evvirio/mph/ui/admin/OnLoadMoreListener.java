/*
 * Callback that LoadMoreListView invokes when the list is scrolled to its last row.
 */
package com.evvirio.mph.ui.admin;

public interface OnLoadMoreListener {
	public void onLoadMore();
}
