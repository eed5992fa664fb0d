/*
 * A two-tab selector: selecting a tab gives it the pressed colour, gives the other the default
 * colour, and reports 1 or 2 to the TabCallback if one is set. The selected tab is made
 * unclickable, so tapping it again does not repeat the callback.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class StructTwoChoiceTab extends LinearLayout implements View.OnClickListener {
	TabCallback callback;
	TextView tab1;
	TextView tab2;
	public StructTwoChoiceTab(Context context) {
		super(context,null);
	}
	public StructTwoChoiceTab(Context context, AttributeSet attributes) {
		super(context, attributes);
	}
	private void selectTab2() {
		tab1.setBackgroundColor(getResources().getColor(R.color.button_2_background_default_color));
		tab2.setBackgroundColor(getResources().getColor(R.color.button_2_background_pressed_color));
		tab1.setClickable(true);
		tab2.setClickable(false);
		if (this.callback!=null)
			this.callback.onTabSelected(2);
	}
	private void selectTab1() {
		tab1.setBackgroundColor(getResources().getColor(R.color.button_2_background_pressed_color));
		tab2.setBackgroundColor(getResources().getColor(R.color.button_2_background_default_color));
		tab1.setClickable(false);
		tab2.setClickable(true);
		if (this.callback!=null)
			this.callback.onTabSelected(1);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.sequence_2:
			selectTab2();
			break;
		case R.id.sequence_1:
			selectTab1();
			break;
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tab1=(TextView) this.findViewById(R.id.sequence_1);
		tab2=(TextView) this.findViewById(R.id.sequence_2);
		// Both tabs share this listener, and onClick tells them apart by view id.
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
	}
	public void setCallBack(TabCallback callback){
		this.callback=callback;
	}
	/**
	 * Accepts 1 or the first tab's view id for tab 1 and the second tab's view id for tab 2; any
	 * other value leaves the tabs unchanged. Needs onFinishInflate to have run.
	 */
	public void setSelect(int index){
		switch(index){
		case R.id.sequence_2:
			selectTab2();
			break;
		case 1:
		case R.id.sequence_1:
			selectTab1();
			break;
		}
	}
}
