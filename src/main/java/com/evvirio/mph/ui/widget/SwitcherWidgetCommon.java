/*
 * Swipeable pager for arbitrary views. Each ViewProvider supplies one ViewFlipper page, a
 * StructSequenceDisplay sits centred below the flipper in a vertical LinearLayout, and a full-size
 * plain view on top takes the touches through a SwitcherCommonTouchListener. A fling of more than
 * 20 px horizontally switches pages, and a click on the overlay is forwarded to the shown page.
 * The overlay is attached only in onLayout, so it is in the hierarchy only after the first layout
 * pass.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.example.trafficmanager3.R;

import java.util.Iterator;
import java.util.List;

public class SwitcherWidgetCommon extends RelativeLayout implements GestureDetector.OnGestureListener,View.OnClickListener {
	ViewFlipper flipper;
	StructSequenceDisplay indicator;
	View touchView;
	Context context;
	GestureDetector gestureDetector;
	public SwitcherWidgetCommon(Context context) {
		this(context,null);
	}
	public SwitcherWidgetCommon(Context context, AttributeSet attributes) {
		super(context,attributes);
		this.context=context;
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
		this.indicator=new StructSequenceDisplay(context);
		indicator.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		indicator.setPadding(0, 20, 0, 0);
		
		flipper=new ViewFlipper(context);
		
		LinearLayout linearLayout=new LinearLayout(this.context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		// MATCH_PARENT and WRAP_CONTENT are the static LayoutParams constants, used as width and
		// height: the flipper spans the width and the indicator sits under it with 20 px top
		// padding.
		linearLayout.addView(flipper,params2.MATCH_PARENT,params2.WRAP_CONTENT);
		linearLayout.addView(indicator,params2.WRAP_CONTENT,params2.WRAP_CONTENT);
		
		this.addView(linearLayout,params2);
		
		// Not added here; onLayout attaches it.
		touchView=new View(this.context);
				
		gestureDetector=new GestureDetector(this);
		
		touchView.setOnTouchListener(new SwitcherCommonTouchListener(this));
		// Clicks on the overlay reach onClick below.
		touchView.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Passes the overlay's tap to the shown page so its own click listener runs. With no page,
		// the tap is ignored.
		View v=flipper.getCurrentView();
		if (v!=null) {
			v.performClick();
		}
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
		// Ignore flings while the previous switch animation is still running
		if (flipper.getInAnimation()!=null) {
			if (!flipper.getInAnimation().hasEnded()) {
				return true;
			}
		}
			// There is no single-page check here: with one page, showNext or showPrevious keeps
			// that page and the indicator stays at 0. A move from x 100 to x 75 is -25 and shows
			// the next page.
			if (e2.getX() - e1.getX() > 20) {  
				Animation rInAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_in);  
				Animation rOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_out);   
				flipper.setInAnimation(rInAnim);  
				flipper.setOutAnimation(rOutAnim);  
				flipper.showPrevious();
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

		return fling;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Removing and re-adding on every layout keeps the overlay as the last, topmost child,
		// sized to the widget's current width and height, so it covers both the flipper and the
		// indicator.
		this.removeView(touchView);
		this.addView(touchView,this.getWidth(),this.getHeight());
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
		if (list.size()>0) {
			for(Iterator iterator=list.iterator();iterator.hasNext();){
				// Each element must be a ViewProvider. Its view is added as is, so it must not
				// already have a parent.
				ViewProvider struct=(ViewProvider) iterator.next();
				flipper.addView(struct.getView());
			}
			touchView.setClickable(true);
			indicator.setupIndicators(list.size(), R.drawable.big_circle, R.drawable.small_circle);
		}
	}
}
