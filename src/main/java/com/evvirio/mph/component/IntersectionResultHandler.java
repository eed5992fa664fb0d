/*
 * Handles JSON replies for the area intersection screen. Code 1 carries the intersection list: ret
 * 0 feeds updateIntersections and redraws the adapter, and ret 1 toasts the mapped error. Code 2
 * carries statuses, and ret 0 feeds updateStatuses.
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

class IntersectionResultHandler extends Handler {
	final ActivityRoadStatusAreaIntersection owner;
	
	IntersectionResultHandler(ActivityRoadStatusAreaIntersection owner) {
		this.owner = owner;
	}
	private void refreshList() {owner.intersectionAdapter.notifyDataSetChanged();}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String result = null;
		if(bundle != null) result = bundle.getString("json_result");
		switch(msg.what) {
		case 1:
			int ret1 = AppUtils.parseRet(result);
			switch(ret1) {
			case 0:
				String content = AppUtils.parseContent(result);
				JSONArray array = null;
				try {
					array = new JSONArray(content);
				} catch (JSONException e) {
					// Content that cannot be parsed is treated as an empty list rather than an
					// error.
					array = new JSONArray();
					e.printStackTrace();
				}
				owner.updateIntersections(array);
				refreshList();
				break;
			case 1:
				int massage =  AppUtils.parseMassage(result);
				CharSequence erroMsg = (CharSequence) ErrorMessages.errorMessages.get(massage);
				Toast.makeText(owner, erroMsg, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		case 2:
			int ret2 = AppUtils.parseRet(result);
			switch(ret2) {
			case 0:
				String content = AppUtils.parseContent(result);
				JSONArray array = null;
				try {
					array = new JSONArray(content);
				} catch (JSONException e) {
					array = new JSONArray();
					e.printStackTrace();
				}
				owner.updateStatuses(array);
				break;
			}
			// refreshView runs for every code 2 reply, whatever ret is, so the view is redrawn
			// even when the statuses were not updated.
			owner.refreshView();
			break;
		}
	}

}
