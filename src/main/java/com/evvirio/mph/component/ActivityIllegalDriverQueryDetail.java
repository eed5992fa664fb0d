/*
 * Shows the logged-in driver's violation details in a UIIllegalDriverDetail view. initContentView
 * runs only when the login check passes. It inflates the view and creates the DriverQueryHandler
 * that receives the query result. onCreate sets the title, stores the session type (default 2),
 * starts the driver query through loadData and then calls sendRequest(23). showDetail and
 * showLoading hide or show the action bar around the enlarged record.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.UIIllegalDriverDetail;
import com.evvirio.mph.util.RequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class ActivityIllegalDriverQueryDetail extends ActivityBasic2 {

	UIIllegalDriverDetail driverDetailView;
	DriverQueryHandler queryCallback;
	
	
	private void loadData(){
		queryDriver();
	}
	
	/**
	 * Reads MyApplication.userInfo directly, so a logged-in user must be present when this runs.
	 */
	private void queryDriver(){
		// never runs: the switch value is always 0
		switch (0) {
		case 1: {
			ByteArrayOutputStream stream = null;
			try {
				if (0 != 0) {
					stream = new ByteArrayOutputStream();
					((Bitmap) null).compress(Bitmap.CompressFormat.JPEG, 100, stream);
					stream.flush();
					stream.close();
					Base64.encodeToString(stream.toByteArray(), 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}
		// 提交查询请求
		HashMap requestParams = RequestHelper.buildQueryParams(MyApplication.userInfo.getPhone(), MyApplication.userInfo.getDriverLicenceNumber(), "123456");
		// The reply goes to queryCallback, which initContentView sets only when logged in, so this
		// call depends on that earlier setup.
		RequestHelper.sendRequest(this, StringLookup.get("xq"),StringLookup.get("pe"), requestParams, this, this.queryCallback, 1, true);
	}
	
	

	@Override
	public void initContentView() {
		this.ensureLoggedIn();
		if (MyApplication.isLoggedIn()) { 
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			driverDetailView = (UIIllegalDriverDetail)this.inflateContentView(LayoutInflater.from(this), layoutParams, 
					R.layout.activity_illegal_driver_query_detail, 1);
			
			// The handler keeps this activity so it can call showDetail or showLoading with the
			// result.
			queryCallback = new DriverQueryHandler(this);
			
		}
	}
	
	public void showDetail(JSONObject dataJSON) {
		actionBar.setVisibility(View.GONE);
		driverDetailView.showBigItem(dataJSON);
	}
	
	public void showLoading() {
		actionBar.setVisibility(View.VISIBLE);
	}
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_car_illegal_detail));
		// Driver results show the person row only when sessionType is not 1 (the car query's value).
		MyApplication.sessionType = getIntent().getIntExtra(StringLookup.get("w"), 2);
		// The driver query is issued before sendRequest(23).
		this.loadData();
		sendRequest(23);
	}
}
