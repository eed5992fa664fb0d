/*
 * A title bar with only a back control. Inflation finds the back image, the title and the bottom
 * border. A tap on the back image calls onSuccess on the hosting Context, which the two-argument
 * constructor casts to ResultCallback. The hide methods work only after onFinishInflate.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class UIActionBar4 extends LinearLayout implements View.OnClickListener{

	Context context;
	ResultCallback listener;
	
	
	View bottomBorder;
	ImageView returnButton;
	TextView titleText;
	
	
	
	public UIActionBar4(Context context) {
		super(context, null);
	}
		
	public void hideBottomBorder(){
		// INVISIBLE keeps the border's space in the layout, unlike the GONE used by the other hide
		// methods.
		bottomBorder.setVisibility(View.INVISIBLE);
	}

	public void hideTitle(){
		titleText.setVisibility(View.GONE);
	}

	public void hideHomeButton(){
		// Hides the back image, which is the only clickable control here.
		returnButton.setVisibility(View.GONE);
	}
	
	public UIActionBar4(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		listener = (ResultCallback)context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		returnButton = (ImageView)findViewById(R.id.activity_basic_2_return);
		titleText = (TextView)findViewById(R.id.activity_basic_2_title);
		returnButton.setOnClickListener(this);
		bottomBorder = findViewById(R.id.bottom_boder);
	}

	public void setTitle(String bannerText) {
		titleText.setText(bannerText);
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.activity_basic_2_return:
			listener.onSuccess();
			break;
			
		default:
			break;
		}
	}
	
	

}
