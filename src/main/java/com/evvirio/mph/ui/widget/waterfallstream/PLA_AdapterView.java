package com.evvirio.mph.ui.widget.waterfallstream;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Waterfall list: the adapter's items in side-by-side columns (one per 160 dp of width), item i in
 * column i % columns. The children declared in the layout come first as header rows; the last one
 * is the row that holds the columns. Put it in a ScrollView to scroll.
 */
public class PLA_AdapterView extends LinearLayout implements View.OnClickListener {
	private ListAdapter adapter;
	private ItemClickListener itemClickListener;
	private ViewGroup columns;
	private int headerCount;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		columns = (ViewGroup) getChildAt(getChildCount() - 1);
		headerCount = getChildCount() - 1;
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				updateLayout(columns, getWidth());
			}
		});
		updateLayout(columns, getWidth());
	}

	/** The columns are laid out again once the real width is known, or when it changes. */
	@Override
	protected void onSizeChanged(final int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw && adapter != null)
			post(new Runnable() {
				@Override
				public void run() {
					updateLayout(columns, w);
				}
			});
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/** Puts the adapter's items into container, in as many columns as width holds. */
	public void updateLayout(ViewGroup container, int width) {
		container.removeAllViews();
		int count = Math.max(1, width / (int) (160 * getResources().getDisplayMetrics().density));
		for (int c = 0; c < count; c++) {
			LinearLayout column = new LinearLayout(getContext());
			column.setOrientation(VERTICAL);
			container.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			ViewGroup column = (ViewGroup) container.getChildAt(i % count);
			View item = adapter.getView(i, null, column);
			item.setOnClickListener(this);
			column.addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		ViewGroup column = (ViewGroup) v.getParent();
		int position = column.indexOfChild(v) * columns.getChildCount() + columns.indexOfChild(column);
		if (itemClickListener != null)
			itemClickListener.onItemClick(this, v, headerCount + position, adapter.getItemId(position));
	}
}
