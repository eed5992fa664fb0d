/*
 * An action bar, inflated from XML, whose return and home buttons report to the hosting Context as
 * ActionCallback calls: return maps to onStart and home to onStop. The two-argument constructor
 * casts the Context to the listener, and onFinishInflate then finds the child views and registers
 * the click handler.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class UIActionBar2 extends LinearLayout implements View.OnClickListener{

	
	Context context;
	
	
	ImageButton returnButton;
	ImageButton homeButton;
	TextView titleView;
	ImageView divideImage;
	ActionCallback listener;
	
	public UIActionBar2(Context context) {
		super(context, null);
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		returnButton = (ImageButton)findViewById(R.id.return_button);
		homeButton = (ImageButton)findViewById(R.id.home_button);
		titleView = (TextView)findViewById(R.id.title_view);
		divideImage = (ImageView)findViewById(R.id.divide_image);

		returnButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}
	
	public UIActionBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Throws ClassCastException unless the Context implements ActionCallback.
		listener = (ActionCallback)context;
	}

	public void setTitle(String title) {
		// Works only after onFinishInflate has set titleView.
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.return_button:
			listener.onStart();
			break;
		case R.id.home_button:
			listener.onStop();
			break;

		default:
			break;
		}
	}
	
	

}
