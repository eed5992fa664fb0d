/*
 * Routes two kinds of reply for ActivityRoadStatusHighRoadRequst by message what: 1 fills the
 * first road list and 2 fills the second, each from the content array of the json_result reply.
 * Both use the same ret handling, where 0 parses the data and 1 toasts the ErrorMessages text for
 * parseMassage. Other what values are ignored.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class HighRoadRequestCallback implements android.os.Handler.Callback {

	final ActivityRoadStatusHighRoadRequst requestActivity;

	HighRoadRequestCallback(ActivityRoadStatusHighRoadRequst activityroadstatushighroadrequst) {
		requestActivity = activityroadstatushighroadrequst;
	}

	public boolean handleMessage(Message msg) {
		String json = null;

		Bundle bundle = msg.getData();
		if (bundle != null) {
			json = bundle.getString("json_result");
		}

		switch (msg.what) {
		case 1:
			switch (com.evvirio.mph.util.AppUtils.parseRet(json)) {
			case 0:
				String strContent = AppUtils.parseContent(json);
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(strContent);
				} catch (JSONException e) {
					jsonArray = new JSONArray();
					e.printStackTrace();
				}
				requestActivity.setFirstRoadList(jsonArray);
				break;
			case 1:
				Toast.makeText(requestActivity, (CharSequence) ErrorMessages.errorMessages.get(AppUtils
						.parseMassage(json)), Toast.LENGTH_SHORT).show();
				break;
			case 2:
			default:
				break;
			}
			break;
		// Same flow as case 1, except that the array goes to setSecondRoadList; the two replies
		// are handled independently, in whatever order they arrive.
		case 2:
			switch (com.evvirio.mph.util.AppUtils.parseRet(json)) {
			case 0:
				String strContent = AppUtils.parseContent(json);
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(strContent);
				} catch (JSONException e) {
					jsonArray = new JSONArray();
					e.printStackTrace();
				}
				requestActivity.setSecondRoadList(jsonArray);
				break;
			case 1:
				Toast.makeText(requestActivity, (CharSequence) ErrorMessages.errorMessages.get(AppUtils
						.parseMassage(json)), Toast.LENGTH_SHORT).show();
				break;
			case 2:
			default:
				break;
			}
			break;
		}
		// Returning false leaves the message to the Handler's own handleMessage as well.
		return false;
	}
}
