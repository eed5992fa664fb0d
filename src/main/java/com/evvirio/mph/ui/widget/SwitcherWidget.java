/*
 * Shows a list of bitmaps as swipeable pages. A ViewFlipper holds one ImageView per bitmap, a
 * plain view stacked over it passes its touches to a SwitcherTouchListener, and a
 * StructSequenceDisplay along the bottom marks the current page. Only onFling acts: a horizontal
 * move of more than 20 px steps the flipper, then moves the indicator to the page now shown.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.BitmapLabel;

import java.util.Iterator;
import java.util.List;

public class SwitcherWidget extends RelativeLayout implements GestureDetector.OnGestureListener {
	ViewFlipper flipper;
	StructSequenceDisplay indicator;
	View touchView;
	Context context;
	GestureDetector gestureDetector;
	public SwitcherWidget(Context context) {
		this(context,null);
	}
	public SwitcherWidget(Context context, AttributeSet attributes) {
		super(context,attributes);
		this.context=context;
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		
		flipper=new ViewFlipper(context);
		touchView=new View(context);
		this.addView(flipper,params);
		// Added after the flipper, so it lies on top and receives touches first; both fill the
		// widget.
		this.addView(touchView,params);
		
		this.indicator=new StructSequenceDisplay(context);
		indicator.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		params=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom edge, over the pages.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(indicator,params);
		
		gestureDetector=new GestureDetector(this);
		
		touchView.setOnTouchListener(new SwitcherTouchListener(this));
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean fling=false;
		// With a single page nothing moves, but the fling is still reported as handled.
		if(flipper.getChildCount()==1){
			fling=true;
		}else{
			// Only horizontal distance counts. Start x 100, end x 130 gives 30 > 20 and the
			// previous page; end x 70 gives -30 and the next page. Moves within 20 px either way
			// return false.
			if (e2.getX() - e1.getX() > 20) {  
				Animation rInAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_in);  
				Animation rOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_out);   
				flipper.setInAnimation(rInAnim);  
				flipper.setOutAnimation(rOutAnim);  
				flipper.showPrevious();
				// The indicator follows the flipper's index, which wraps around at either end.
				this.indicator.setCurrentPositon(flipper.getDisplayedChild());
				fling=true;
			} else if (e2.getX() - e1.getX() < -20) {             
				Animation lInAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);  
				Animation lOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_out);   
	            flipper.setInAnimation(lInAnim);  
	            flipper.setOutAnimation(lOutAnim);  
	            flipper.showNext();
	            this.indicator.setCurrentPositon(flipper.getDisplayedChild());
	            fling=true;
	        }  
		}
		return fling;
	}
	@Override
	public void onLongPress(MotionEvent e) {}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	public void setList(List list) {
		// An empty list leaves the widget unchanged. Each element must be a BitmapLabel; its
		// bitmap becomes one ImageView page, added after any existing pages.
		if (list.size()>0) {
			for(Iterator iterator=list.iterator();iterator.hasNext();){
				BitmapLabel struct=(BitmapLabel) iterator.next();
				ImageView imageView=new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setImageBitmap(struct.bitmap);
				flipper.addView(imageView);
			}
			// The overlay becomes clickable only once pages exist.
			touchView.setClickable(true);
			indicator.setupIndicators(list.size(), R.drawable.big_circle, R.drawable.small_circle);
		}
	}
}
