/*
 * Sends the same single request as the other city road screen. The reply's array reaches the
 * adapter through setRoadData, called by CityRoadResultHandler.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;

import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * City roads' live status as CityRoadResultHandler applies the server's reply (hq, le).
 */
public class ActivityRoadStatusCityRoadTemp extends ActivityRoadStatusCityRoadList {
	private Handler handler = new CityRoadResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("le"), new HashMap(), this, handler, 1, true);
	}

	/**
	 * Passes the array straight to the adapter, with no filtering here.
	 */
	void setRoadData(JSONArray roads) {
		cityRoadAdapter.setData(roads);
	}
}
