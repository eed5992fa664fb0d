/*
 * Row of page indicator dots. bindScrollLayout takes the page count from the ScrollLayout's
 * children, draws once for its current index and registers a PageControlAdapter, so each page
 * reported later redraws the row. The count is fixed when bindScrollLayout runs.
 */
package com.evvirio.traffic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

/**
 * 页面显示控制点的视图 要和ScrollLayout同步主要是调用updateDots方法
 * 
 */
public class PageControlView extends LinearLayout {
	private Context context;
	private int pageCount;

	public PageControlView(Context context) {
		super(context);
		setContext(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	/**
	 * 更新圆点显示
	 * 
	 * @param index 当前页面索引
	 */
	void updateDots(int index) {
		// Rebuilds the row from scratch on each call; with one page or none the row stays empty.
		this.removeAllViews();
		int curr = index + 1;
		int count = pageCount;
		if (count > 1) {
			int num = 6;
			// n is the zero-based first page of the six-page window that holds curr. Example: curr
			// 6 gives (1 - 1) * 6 = 0, so pages 1 to 6; curr 7 gives 1 * 6 = 6, so pages 7 to 12.
			int n = (curr % num == 0 ? curr / num - 1 : curr / num) * num;
			if (n < 0) {
				n = 0;
			}
			boolean q = true;
			if (curr > 6)
				q = true;
			else {
				q = false;
			}
			// True from the second window on, so that a leading dot comes before the window.
			if (q) {
				ImageView imgView = new ImageView(context);
				imgView.setImageResource(R.drawable.white_dot);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.setMargins(10, 0, 0, 0);
				imgView.setLayoutParams(param);
				this.addView(imgView);
			}

			for (int i = 0; i < num; i++) {
				// Stops at the last page, so the final window may hold fewer than six dots; the
				// current page gets the white dot.
				if (n + i + 1 <= count && count >= 2) {
					ImageView imgView = new ImageView(context);
					if ((n + i + 1) == curr)
						imgView.setImageResource(R.drawable.white_dot);
					else
						imgView.setImageResource(R.drawable.dark_dot);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					param.setMargins(10, 0, 0, 0);
					imgView.setLayoutParams(param);
					this.addView(imgView);

				} else {
					break;
				}
			}
			// A trailing dark dot is added when pages follow this window, e.g. 10 pages with curr
			// 3 (n 0).
			if (count > (n + num)) {
				ImageView imgView = new ImageView(context);
				imgView.setImageResource(R.drawable.dark_dot);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.setMargins(10, 0, 0, 0);
				imgView.setLayoutParams(param);
				this.addView(imgView);
			}
		}
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public void bindScrollLayout(ScrollLayout mScrollLayout) {
		pageCount = mScrollLayout.getChildCount();
		System.out.println("count=" + pageCount);
		updateDots(mScrollLayout.getCurrentScreenIndex());
		mScrollLayout.setOnScreenChangeListener(new PageControlAdapter(this));
	}
}
