/*
 * Turns a JSON reply stored under json_result into road detail updates, on the handler's looper.
 * Only message code 1 is handled. A ret of 0 passes the parsed content array to updateDetails, a
 * ret of 1 shows the mapped error text as a short toast, and other ret values are ignored.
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

class CityRoadDetailHandler extends Handler {
	final ActivityRoadStatusCityRoadDetail owner;

	CityRoadDetailHandler(ActivityRoadStatusCityRoadDetail owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String result = null;
		if(bundle != null) result = bundle.getString("json_result");
		switch(msg.what) {
		case 1:
			int ret = AppUtils.parseRet(result);
			switch(ret) {
			case 0:
				String content = AppUtils.parseContent(result);
				JSONArray array = null;
				try {
					array = new JSONArray(content);
				} catch (JSONException e) {
					// Content that is not a JSON array still reaches updateDetails, as an empty
					// array.
					array = new JSONArray();
					e.printStackTrace();
				}
				owner.updateDetails(array);
				break;
			case 1:
				int massage =  AppUtils.parseMassage(result);
				CharSequence erroMsg = (CharSequence) ErrorMessages.errorMessages.get(massage);
				Toast.makeText(owner, erroMsg, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

}
