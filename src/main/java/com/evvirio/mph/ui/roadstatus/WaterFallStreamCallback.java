/*
 * Handles image stream replies for StructRoadCrossingStatusWaterFallStream, each identified by the
 * "tag" string in its data. On a what of 1 with ret 0, the parsed array and the tag go to
 * applyResponse. Every path clears the loading flag for that tag in the shared BitmapCache, and
 * the ret 0 path does so only after applyResponse has run.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.BitmapCache;

import org.json.JSONArray;
import org.json.JSONException;

class WaterFallStreamCallback implements Handler.Callback {
	final StructRoadCrossingStatusWaterFallStream activity;

	@Override
	public boolean handleMessage(Message msg) {
		String tag;
		tag = msg.getData().getString("tag");
		

		int ret;
		switch (msg.what) {
		case 1: {
			String result;
			result = msg.getData().getString("json_result");
			ret = AppUtils.parseRet(result);
			switch (ret) {
			case 0:
				activity.hideLoading();
				JSONArray arrayData;
				String content = AppUtils.parseContent(result);
				try {
					arrayData = new JSONArray(content);
				} catch (JSONException e) {
					arrayData = new JSONArray();
					e.printStackTrace();
				}
				activity.applyResponse(arrayData, tag);
				BitmapCache.getInstance().setLoading(tag, false);
				// This early return skips the clearing at the end, having already cleared the flag
				// itself.
				return false;
			case 1:
				activity.hideLoading();
				BitmapCache.getInstance().setLoading(tag, false);
				return false;
			}
			break;
		}
		case 2:
			activity.hideLoading();
			break;
		}
		// This line is reached for other ret values, for a what of 2 and for any other what. The
		// loading indicator is hidden only for ret 0, ret 1 and a what of 2.
		BitmapCache.getInstance().setLoading(tag, false);
		return false;
	}

	WaterFallStreamCallback(
			StructRoadCrossingStatusWaterFallStream structroadcrossingstatuswaterfallstream) {
		super();
		activity = structroadcrossingstatuswaterfallstream;
	}
}
