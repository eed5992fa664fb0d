/*
 * Shows violation records that arrive through the Intent in a UIIllegalCarDetail view, after a
 * login check. The "test" extra is normalised into JSON text according to "query_type" before it
 * reaches setContent. showDetail hides the action bar while one record is shown enlarged, and
 * showLoading brings the bar back.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.UIIllegalCarDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIllegalCarDetail extends ActivityBasic2 {

	UIIllegalCarDetail detailView;
	
	
	@Override
	public void initContentView() {
		this.ensureLoggedIn();
		if (MyApplication.isLoggedIn()) { 
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			detailView = (UIIllegalCarDetail)this.inflateContentView(LayoutInflater.from(this), layoutParams, 
					R.layout.activity_illegal_car_detail, 1);
			Bundle extras=getIntent().getExtras();
			String dataStr=extras.getString("test");
			switch(extras.getInt("query_type")){
				case 1:
					JSONArray array=new JSONArray();
					try {
						// Query type 1 carries one object, which is wrapped into a one-element
						// array. For example, {"a":1} becomes [{"a":1}]. If parsing fails, the
						// array stays empty and "[]" is passed on.
						array.put(new JSONObject(dataStr));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dataStr=array.toString();
					break;
				case 2:
					// Type 2 passes the text through unchanged.
					break;
				default:
					// Any other type, including a missing one, becomes "{}".
					dataStr=new JSONObject().toString();
					break;
			}
			detailView.setContent(dataStr);
		}
	}
	
	public void showDetail(JSONObject dataJSON) {
		// The action bar stays hidden until showLoading makes it visible again.
		actionBar.setVisibility(View.GONE);
		detailView.showBigItem(dataJSON);
	}
	
	public void showLoading() {
		actionBar.setVisibility(View.VISIBLE);
	}
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_car_illegal_detail));
		
	}
}
