/*
 * Shows one company entry (name, address and phone) from a JSON object and opens the map detail
 * activity when its detail area is tapped. The child views are bound in onFinishInflate, so
 * setContent must be called on an inflated instance, as the detail lists do after inflating
 * quickly_deal_result_struct.
 */
package com.evvirio.mph.ui.quickdeal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityMapDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class StructQuicklyDealDetailItem extends LinearLayout implements View.OnClickListener{

	Context context;
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	LinearLayout detailLayout;
	public StructQuicklyDealDetailItem(Context context) {
		super(context, null);
		this.context = context;
	}
	public StructQuicklyDealDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * The click listener is registered before any field is read, so the row stays clickable even
	 * if a key is missing. Keys are read in order, so a missing key stops there, leaves the later
	 * fields unset and prints the error.
	 */
	public void setContent(JSONObject object){
		try {
			detailLayout.setOnClickListener(this);
			nameView.setText(object.getString("company"));
			addressView.setText(object.getString("address"));
			phoneView.setText(object.getString("phone"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		detailLayout = (LinearLayout) this.findViewById(R.id.adjudication_detail_layout);
		nameView = (TextView) findViewById(R.id.adjudication_name);
		addressView = (TextView) findViewById(R.id.adjudication_address);
		phoneView = (TextView) findViewById(R.id.adjudication_phone);
	}
	@Override
	public void onClick(View v) {
		// Only the detail layout is given this listener, so the switch matches that one id, and
		// any other id does nothing.
		switch (v.getId()) {
		case R.id.adjudication_detail_layout:
			
			Intent intent = new Intent();
			intent.setClass(context, ActivityMapDetail.class);
			// The value sent under the "address" extra is the text shown in nameView, which is the
			// "company" value set by setContent. The title extra is a fixed string resource.
			intent.putExtra("address", nameView.getText());
			intent.putExtra("title", getResources().getString(R.string.lab_quickly_deal));
			context.startActivity(intent);
			break;
		}
		
	}
	

}
