/*
 * A custom action bar, inflated from XML, whose return and home buttons report to the hosting
 * Context as ResultCallback calls: return maps to onSuccess and home to onFailure. The
 * two-argument constructor runs first and casts the Context to the listener. onFinishInflate then
 * finds the title, divider, button and weather views and registers this view as the click handler.
 * The weather views sit in static fields, so they hold whatever the most recently inflated bar
 * supplied.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class UIActionBar extends RelativeLayout implements View.OnClickListener{

	
	Context context;
	
	/**
	 * Static, so each inflation replaces it for every instance.
	 */
	static LinearLayout weatherLayout;
	ImageButton returnButton;
	ImageButton homeButton;
	TextView titleView;
	ImageView divideImage;
	ImageView divider2Image;
	static ImageView weatherImage;
	static TextView weatherText;
	ResultCallback listener;
	
	public UIActionBar(Context context) {
		super(context, null);
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		returnButton = (ImageButton)findViewById(R.id.return_button);
		homeButton = (ImageButton)findViewById(R.id.home_button);
		titleView = (TextView)findViewById(R.id.title_view);
		divideImage = (ImageView)findViewById(R.id.divide_image);
		divider2Image = (ImageView)findViewById(R.id.devider2);
		
		weatherImage = (ImageView)findViewById(R.id.weather_image);
		weatherLayout = (LinearLayout)findViewById(R.id.weather_layout);
		weatherText = (TextView)findViewById(R.id.weather_text);
		
		returnButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}
	
	public UIActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Throws ClassCastException unless the inflating Context implements ResultCallback.
		listener = (ResultCallback)context;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.return_button:
			listener.onSuccess();
			break;
		case R.id.home_button:
			listener.onFailure();
			break;

		default:
			break;
		}
	}
	
	

}
