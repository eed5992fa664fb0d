/*
 * Horizontal pager that lays its children side by side and switches between them by scrolling its
 * own content. onInterceptTouchEvent takes over a gesture once horizontal travel passes the touch
 * slop. onTouchEvent then drags with scrollBy and, on release, goes to the previous or next page
 * on a fast fling or snaps to the nearest page. The move is animated by a Scroller that
 * computeScroll advances frame by frame. Page changes go to a PageSelectListener, and a right
 * fling also goes to a ScreenChangeListener; both are set from outside.
 */
package com.evvirio.traffic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
	// 定义默认的页面索引值为0
	private int defaultScreen = 0;

	private Scroller scroller;
	/**
	 * Page most recently targeted; onMeasure scrolls back to it after each measure.
	 */
	private int curScreen;

	private VelocityTracker velocityTracker;

	/**
	 * Rest lets children receive touches, while scrolling means this view owns the gesture.
	 */
	private static final int touch_state_rest = 0;
	private static final int touch_state_scrolling = 1;

	private int touchState = touch_state_rest;

	private float lastX;
	private float lastY;

	/**
	 * Pixels a move must exceed before it counts as a drag.
	 */
	private int touchSlop;

	/**
	 * Kept apart from curScreen: only setCurrentScreenIndex changes it, and PageControlView reads
	 * it when binding.
	 */
	private int currentScreenIndex = 0;

	// 页面切换时通知监听者（如PageControlView）
	private PageSelectListener screenChangeListener;
	/**
	 * Told the new index only on a right fling in onTouchEvent.
	 */
	private ScreenChangeListener dataLoadListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		// 当自定义组件加载到Layout时被调用
		this(context, attrs, 0);
	}

	// 提供的构造函数以防调佣
	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		curScreen = defaultScreen;

		// 获取滚动最小距离
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	// 滚动到离当前偏移量最近的页面
	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page. Example: width 1000 and scrollX 1400 give (1400 + 500) /
		// 1000 = 1, while scrollX 1600 gives 2.
		final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		scrollToScreen(destScreen);
	}

	// 该方法用于滚动到相应的目标位置
	public void scrollToScreen(int whichScreen) {
		// Clamped to 0..childCount - 1, so out-of-range requests land on the first or last page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {
			// 创建滚动的新位置
			final int delta = whichScreen * getWidth() - getScrollX();
			// Lasts 2 ms per pixel, so a full 1000-pixel page takes 2000 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			// Updated when the animation starts; when the view already sits at the target offset,
			// nothing changes, curScreen included.
			curScreen = whichScreen;
			invalidate();
		}
	}

	// 当这个视图重绘自身时会调用该方法
	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation is over, which ends this redraw
		// loop; postInvalidate asks for the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurScreen() {
		return curScreen;
	}

	public int getCurrentScreenIndex() {
		return currentScreenIndex;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.i("ScrollLayout", "onInterceptTouchEvent-slop:" + touchSlop);

		// Returning true here sends the rest of the gesture to onTouchEvent.
		final int action = ev.getAction();
		// 如果它们是一样的且它们还有一些其他动作那么我们就认为是拖动了
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState == touch_state_scrolling)) {
			// Once dragging has begun, later moves are taken without checking the slop again.
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 记录触碰位置并计算是否当前触碰是滚动
			lastX = x;
			lastY = y;
			// A down while the scroller is still animating takes the gesture at once, so a touch
			// can catch a page in motion.
			touchState = scroller.isFinished() ? touch_state_rest
					: touch_state_scrolling;
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(lastX - x);

			boolean xMoved = xDiff > touchSlop;

			if (xMoved) {
				// 检测x的移动
				touchState = touch_state_scrolling;
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = touch_state_rest;
			break;
		}

		// 如果在拖动时我们返回true那么我们将在onTouchEvent获取到所有的事件
		return touchState != touch_state_rest;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 为所有的子视图分配他们自己的原点
		int childLeft = 0;
		// Each visible child is placed to the right of the one before it at its measured width;
		// GONE children take no space.
		final int childCount = getChildCount();
		System.out.println("childCount=" + childCount);
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());

				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.i("ScrollLayout", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 父视图计算的，子视图应该跟随的目标的宽度
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// Both dimensions must be EXACTLY because page offsets come from the exact width; any
		// other mode throws.
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		// 检测确保宽度的可用性，但是服从父类特定不同的mode
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		// 这个视图想要的大小是它自己的，占据所有的容器
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Children get this view's own specs, so each page is as large as the view.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		System.out.println("moving to screen " + curScreen);
		// Restores the page offset after a size change, e.g. page 2 at width 1000 scrolls to 2000.
		scrollTo(curScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Obtained on the first event of a gesture and recycled on ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final int action = ev.getAction();
		final float x = ev.getX();
		ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i("ScrollLayout", "event down!");
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive deltaX, which scrolls toward later pages.
			int deltaX = (int) (lastX - x);
			lastX = x;
			scrollBy(deltaX, 0);
			break; // 移动
		case MotionEvent.ACTION_UP:
			Log.i("ScrollLayout", "event : up");
			// 如果放开我们检测一下是否滑动到了右侧
			final VelocityTracker velocityTracker = this.velocityTracker;
			// A unit of 1000 gives the velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();

			Log.i("ScrollLayout", "velocityX:" + velocityX);

			// A rightward fling over 600 px/s goes back one page when there is one; a leftward
			// fling over 600 px/s goes forward one.
			if (velocityX > 600 && curScreen > 0) {
				// Fling enough to move left
				Log.i("ScrollLayout", "snap left");
				// The listener gets the target index before the scroll starts.
				screenChangeListener.onPageSelected(curScreen - 1);
				System.out.println("mCurScreen=" + (curScreen - 1));
				scrollToScreen(curScreen - 1);
			} else if (velocityX < -600 && curScreen < getChildCount() - 1) {
				Log.i("ScrollLayout", "snap right");
				screenChangeListener.onPageSelected(curScreen + 1);
				dataLoadListener.onScreenChange(curScreen + 1);
				scrollToScreen(curScreen + 1);
			} else {
				// A slow release snaps to the nearest page and notifies the page listener if the
				// page changes.
				final int oldScreen = curScreen;
				// curScreen is compared with oldScreen afterwards, because the snap may land on
				// another page or stay on the same one.
				snapToDestination();
				if (curScreen != oldScreen && screenChangeListener != null) {
					screenChangeListener.onPageSelected(curScreen);
				}
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = touch_state_rest;

			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = touch_state_rest; // 取消
			break;
		}
		return true;
	}

	public void setCurrentScreenIndex(int currentScreenIndex) {
		this.currentScreenIndex = currentScreenIndex;
	}

	public void setOnScreenChangeListener(PageSelectListener onMyScreenChange) {
		this.screenChangeListener = onMyScreenChange;
	}

	public void setOnScreenChangeListenerDataLoad(
			ScreenChangeListener onScreenChangeDataLoad) {
		this.dataLoadListener = onScreenChangeDataLoad;
	}

	// 直接跳转到指定页面，不带滚动动画
	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		curScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
	}
}
