/*
 * Handles request results for StructRoadCrossingStatus on the handler's thread. A what of 1
 * carries a JSON result whose ret code picks the path, while a what of 2 only hides the loading
 * indicator.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class CrossingStatusHandler extends Handler {
	final StructRoadCrossingStatus activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int ret;
		switch (msg.what) {
		case 1: {
			String result;
			result = msg.getData().getString("json_result");
			ret = AppUtils.parseRet(result);
			// A ret other than 0 or 1 falls through without hiding the loading indicator.
			switch (ret) {
			case 0:
				activity.hideLoading();
				String content;
				content = AppUtils.parseContent(result);
				JSONArray arrayData = null;
				// If the content does not parse, it becomes an empty array, so applyResponse
				// always receives a non-null array.
				try {
					arrayData = new JSONArray(content);
				} catch (JSONException e) {
					arrayData = new JSONArray();
					e.printStackTrace();
				}
				activity.applyResponse(arrayData);
				break;
			case 1:
				activity.hideLoading();
				break;
			}
			break;

		}
		case 2:
			activity.hideLoading();
			break;
		}
	}

	CrossingStatusHandler(StructRoadCrossingStatus structroadcrossingstatus) {
		super();
		activity = structroadcrossingstatus;
	}
}
