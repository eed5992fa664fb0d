/*
 * One selectable car row that shows a plate, a checkbox and a red count badge. setContent stores
 * the row's JSON and shows its "platenum" value. refreshReminderCount and getPlateNum read that
 * stored JSON, so setContent must come first for them to find a plate. The views bound in
 * onFinishInflate must exist before any of these run.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;

import org.json.JSONException;
import org.json.JSONObject;

public class StructIllegalQueryCarItem extends LinearLayout {

	private Context context;
	TextView plateText;
	TextView redDot;
	CheckBox selectBox;
	public JSONObject data;

	public StructIllegalQueryCarItem(Context context) {
		super(context, null);
	}

	public StructIllegalQueryCarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.data = new JSONObject();
	}
	
	/**
	 * UserInfoStore gives the count of stored messages for this plate. Zero removes the badge with
	 * GONE, and any other count shows it. Without a "platenum" key the exception is only printed
	 * and the badge stays as it was.
	 */
	public void refreshReminderCount(){
		try {
			String plate = data.getString("platenum");
			int count = UserInfoStore.getInstance(context).countByPlate(
					plate);
			if(count == 0) redDot.setVisibility(View.GONE);
			else {
				redDot.setVisibility(View.VISIBLE);
				redDot.setText(count + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * isShown is true only when the badge and all its ancestors are visible and the row is
	 * attached to a window. So a badge hidden by hideBadge or refreshReminderCount reads false.
	 */
	public boolean isBadgeShown(){
		return redDot.isShown();
	}
	
	public void hideBadge(){
		redDot.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Returns null when the stored JSON has no "platenum" key.
	 */
	public String getPlateNum(){
		String result = null;
		try {
			result = data.getString("platenum");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		plateText = (TextView) findViewById(R.id.item_car_plate_number);
		selectBox = (CheckBox) findViewById(R.id.item_car_selected_status);
		redDot = (TextView) findViewById(R.id.reminder_red_home_item);
	}
	
	/**
	 * Select-all uses this to lock the box. A non-clickable box ignores taps, but setChecked still
	 * changes its state.
	 */
	public void setCheckAble(boolean checkAble){
		selectBox.setClickable(checkAble);
	}

	public void setChecked(boolean checked) {
		selectBox.setChecked(checked);
	}

	public void setContent(JSONObject json) {
		data = json;
		try {
			plateText.setText(data.getString("platenum"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
