/*
 * Handles two kinds of JSON replies for the test road detail screen. Code 1 carries the detail
 * list: ret 0 feeds updateDetails and redraws the grid adapter, and ret 1 toasts the mapped error.
 * Code 2 carries statuses: ret 0 feeds updateStatus, and ret 1 hides the content view.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class CityRoadDetailTestHandler extends Handler {
	final ActivityRoadStatusCityRoadDetailTest owner;

	CityRoadDetailTestHandler(ActivityRoadStatusCityRoadDetailTest owner) {
		this.owner = owner;
	}
	/**
	 * Called only on the code 1 success path, after the owner's list has been updated.
	 */
	private void refreshList() {owner.detailAdapter.notifyDataSetChanged();}
	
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
					// Bad JSON still counts as success, and an empty array is passed on.
					array = new JSONArray();
					e.printStackTrace();
				}
				owner.updateDetails(array);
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
				owner.updateStatus(array);
				break;
			case 1:
				// INVISIBLE hides the content view but keeps its space in the layout.
				owner.contentView.setVisibility(View.INVISIBLE);
				break;
			}
			break;
		}
	}

}
