/*
 * Handles reply messages for ActivityRoadStatusConstructPromptOld. When what is 0, the JSON sits
 * under json_result: ret 0 appends the content array through addPosts, and ret 1 toasts the mapped
 * error text. Every path, including other ret codes and what values, calls stopRefresh, so the
 * refresh view is always stopped.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ConstructPromptOldCallback implements android.os.Handler.Callback {

	final ActivityRoadStatusConstructPromptOld oldActivity;

	ConstructPromptOldCallback(ActivityRoadStatusConstructPromptOld activityroadstatusconstructpromptold) {
		oldActivity = activityroadstatusconstructpromptold;
	}

	public boolean handleMessage(Message msg) {
		String json = null;

		Bundle bundle = msg.getData();
		if (bundle != null) {
			json = bundle.getString("json_result");
		}

		switch (msg.what) {
		case 0:
			switch (com.evvirio.mph.util.AppUtils.parseRet(json)) {
			case 0:
				String strContent = AppUtils.parseContent(json);
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(strContent);
				} catch (JSONException e) {
					// Bad content counts as an empty page, and addPosts still runs with no items.
					jsonArray = new JSONArray();
					e.printStackTrace();
				}
				oldActivity.addPosts(jsonArray);
				oldActivity.refreshView.stopRefresh();
				break;
			case 1:
				Toast.makeText(oldActivity.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils
						.parseMassage(json)), Toast.LENGTH_SHORT).show();
				oldActivity.refreshView.stopRefresh();
				break;
			case 2:
			default:
				oldActivity.refreshView.stopRefresh();
				break;
			}
			break;
		case 1:
		default:
			oldActivity.refreshView.stopRefresh();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
