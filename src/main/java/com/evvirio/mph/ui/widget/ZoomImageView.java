/*
 * An ImageView that pans with one finger and pinch-zooms with two by editing a Matrix and applying
 * it after each touch event. mode tracks the gesture: 0 none, 1 drag, 2 zoom. savedMatrix holds
 * the state at the gesture's start, so each move applies the total offset or scale from there
 * instead of adding up small steps. showBitmap fits the bitmap to a given width and sets the zoom
 * bounds relative to that fit.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView
{
	Matrix matrix=new Matrix();
	Matrix savedMatrix = new Matrix();  
	PointF startPoint=new PointF();
	PointF midPoint=new PointF();
	int mode=0;
	/**
	 * Bounds on the X scale during a pinch; showBitmap rescales them.
	 */
	private float maxScale=2;
	private float minScale=0.5f;
	private float[] matrixValues = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    float oldDistance;  
    long lastClickTime;
	public ZoomImageView(Context context){super(context);}
	public ZoomImageView(Context context, AttributeSet attrs){super(context, attrs);}
	public ZoomImageView(Context context, AttributeSet attrs, int defStyle){super(context, attrs, defStyle);}
	/**
	 * Distance between the first two pointers, so the event needs at least two.
	 */
	private float spacing(MotionEvent event) {   
		float x = event.getX(0) - event.getX(1);  
		float y = event.getY(0) - event.getY(1);  
		return FloatMath.sqrt(x * x + y * y);  
	} 
	private void resetScale(){
		this.maxScale=2;
		this.minScale=0.5f;
	}
	private void midPoint(PointF point, MotionEvent event) {   
	    float x = event.getX(0) + event.getX(1); 
	    float y = event.getY(0) + event.getY(1); 
	    point.set(x / 2, y / 2); 
	}
	public void showBitmap(Bitmap bitmap,int widthScreen){
		System.out.println("width:"+widthScreen);
		// Restoring the defaults first keeps repeated calls from multiplying earlier bounds.
		resetScale();
		// Fit to width: a width of 1080 and a 540 px bitmap give scale 2, so minScale is 2 and
		// maxScale 4. The bitmap width must be non-zero.
		float scale=widthScreen*1.0f/bitmap.getWidth();
		maxScale=maxScale*scale;
		minScale=scale;
		System.out.println("scale:"+scale);
		this.setImageBitmap(bitmap);
		matrix.setScale(scale, scale);
		this.setImageMatrix(matrix);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			// The time and point of the first finger let ACTION_UP spot a tap.
			lastClickTime=System.currentTimeMillis();
			matrix.set(this.getImageMatrix());
			savedMatrix.set(matrix); 
	        startPoint.set(event.getX(), event.getY());
	        mode=1;
			break;
		case MotionEvent.ACTION_UP:
			mode=0;
			float dx = (event.getX() - startPoint.x);  
		    float dy = (event.getY() - startPoint.y);  
		    float pixelDis=FloatMath.sqrt(dx*dx+dy*dy);
		    // A tap is a release less than 8 px from the down point within 2000 ms; a move of 3 px
		    // and 4 px is 5 px and clicks.
		    if(pixelDis<8&&(System.currentTimeMillis()-lastClickTime)<2000){
		    	this.performClick();
		    }
	        break;  
	    case MotionEvent.ACTION_POINTER_UP:  
	        // After one finger lifts, panning stops until a new ACTION_DOWN, since mode is no
	        // longer 1.
	        mode = 0;  
	        break;  
	    case MotionEvent.ACTION_POINTER_DOWN:  
	        oldDistance = spacing(event);  
	        // Fingers 10 px or less apart do not start a zoom, and mode stays as it was.
	        if (oldDistance > 10f) {  
	        	savedMatrix.set(matrix);
	            midPoint(midPoint, event);  
	            mode = 2;  
	        }  
	        break;  
	    case MotionEvent.ACTION_MOVE:
	    	System.out.println(this.getTop());
	        if (mode == 1) { 
	        	matrix.set(savedMatrix);
	        	// Down at (100, 200) and now at (130, 190): the saved matrix is moved by (30,
	        	// -10).
	        	matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
	        } else if (mode == 2) {  
	            float newDistance = spacing(event);  
	            if (newDistance > 10f) {  
	            	matrix.set(savedMatrix);
	                // Fingers 100 px apart at the start and 150 px now give scale 1.5 about the
	                // midpoint.
	                float scale = (newDistance / oldDistance);  
	                matrix.postScale(scale, scale, midPoint.x, midPoint.y); 
	                matrix.getValues(matrixValues);  
	                // Only the X scale is checked. The clamp rescales about the midpoint and keeps
	                // the pan offset.
	                if (matrixValues[Matrix.MSCALE_X] >= maxScale) {  
	                	// With maxScale 2, a result of 2.5 gives fix 0.8 and brings it back to 2.
	                	float fix = maxScale / matrixValues[Matrix.MSCALE_X];
	                	matrix.postScale(fix, fix, midPoint.x, midPoint.y);  
	                } else if (matrixValues[Matrix.MSCALE_X] <= minScale) {  
	                	float fix = minScale / matrixValues[Matrix.MSCALE_X];
	                	matrix.postScale(fix, fix, midPoint.x, midPoint.y);  
	                }  
	            }  
	        } 
	        break;
		}
		this.setImageMatrix(matrix);
		// Every touch event is consumed, so parents never receive them.
		return true;
	}
}
