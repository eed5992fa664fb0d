/*
 * Handles the city road list reply. For message code 1, ret 0 loads the parsed JSON array into the
 * city road adapter, and ret 1 toasts the mapped error. Other codes and ret values do nothing.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class RoadStatusCityRoadHandler extends Handler {
	final ActivityRoadStatusCityRoad owner;
	
	RoadStatusCityRoadHandler(ActivityRoadStatusCityRoad owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String result = null;
		if(bundle != null) {
			result = bundle.getString("json_result");
		}
		switch(msg.what) {
		case 1:
			int ret = AppUtils.parseRet(result);
			switch(ret) {
			case 0:
				String content = AppUtils.parseContent(result);
				// Starting with an empty array means a parse failure hands setData an empty list,
				// not null.
				JSONArray array = new JSONArray();
				try {
					array = new JSONArray(content);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				owner.cityRoadAdapter.setData(array);
				break;
			case 1:
				int massage =  AppUtils.parseMassage(result);
				// The parsed error code is the key into ErrorMessages.errorMessages, and the value
				// found there is shown as the toast text.
				CharSequence erroMsg = (CharSequence) ErrorMessages.errorMessages.get(massage);
				Toast.makeText(owner, erroMsg, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}
	
}
