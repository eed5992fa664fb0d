/*
 * Bridges a reply message to the owning StructNaviRoadStatusLinearLayout. It calls stopLoading,
 * turns a ret 0 reply into a JSONArray and passes that array with the tag to parseRoadStatus.
 * Every path ends by clearing the tag's loading flag in BitmapCache.
 */
package com.evvirio.mph.ui.widget;

import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.BitmapCache;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply handler of a navigation gallery cell: what 1 is the picture reply for the address in "tag",
 * what 2 a failure. The address's loading flag is cleared either way.
 */
class RoadStatusHandlerCallback implements Handler.Callback {
	final StructNaviRoadStatusLinearLayout view;

	RoadStatusHandlerCallback(StructNaviRoadStatusLinearLayout view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String tag = msg.getData().getString("tag");
		// Loading stops for any message code, before the reply is examined.
		view.stopLoading();
		if (msg.what == 1) {
			String result = msg.getData().getString("json_result");
			if (AppUtils.parseRet(result) == 0) {
				JSONArray arrayData;
				try {
					// Content that is not a JSON array becomes an empty array, so parseRoadStatus
					// is still called.
					arrayData = new JSONArray(AppUtils.parseContent(result));
				} catch (JSONException e) {
					arrayData = new JSONArray();
				}
				view.parseRoadStatus(arrayData, tag);
			}
		}
		// Cleared on every path, non-zero ret and failures included, so the same address can be
		// requested again.
		BitmapCache.getInstance().setLoading(tag, false);
		return false;
	}
}
