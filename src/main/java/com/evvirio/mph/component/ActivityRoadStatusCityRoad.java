/*
 * Turns the city road list into a live screen: right after the base setup, it sends one request
 * for every road, with an empty map as request 1, and RoadStatusCityRoadHandler gets the reply.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;

import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.HashMap;

/**
 * City roads' live status, asked of the server (hq, le: every road) when the screen opens.
 */
public class ActivityRoadStatusCityRoad extends ActivityRoadStatusCityRoadList {
	private Handler handler = new RoadStatusCityRoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("le"), new HashMap(), this, handler, 1, true);
	}
}
