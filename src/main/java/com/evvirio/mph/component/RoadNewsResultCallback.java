/*
 * Handler callback for the older road news request screen. For a code 0 reply, ret 0 feeds the
 * parsed array to updateNews and ret 1 toasts the mapped error. Every path dismisses the loader,
 * including unknown codes and ret values.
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

class RoadNewsResultCallback implements Handler.Callback {
	final ActivityRoadNewsRequestOld owner;
	
	RoadNewsResultCallback(ActivityRoadNewsRequestOld owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String result = null;
		if(bundle != null) result = bundle.getString("json_result");
		switch(msg.what) {
		case 0:
			int ret = AppUtils.parseRet(result);
			switch(ret) {
			case 0:
				String content = AppUtils.parseContent(result);
				JSONArray array = null;
				try {
					array = new JSONArray(content);
				} catch (JSONException e) {
					// Bad JSON becomes an empty array, so updateNews still runs.
					array = new JSONArray();
					e.printStackTrace();
				}
				owner.updateNews(array);
				owner.loader.dismiss();
				break;
			case 1:
				int massage =  AppUtils.parseMassage(result);
				CharSequence erroMsg = (CharSequence) ErrorMessages.errorMessages.get(massage);
				Toast.makeText(owner.context, erroMsg, Toast.LENGTH_SHORT).show();
				owner.loader.dismiss();
				break;
			default:
				owner.loader.dismiss();
				break;
			}
			break;
		default:
			owner.loader.dismiss();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
