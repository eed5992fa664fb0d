/*
 * Processes the reply to an intersection-status change request. On what 0 it parses the JSON
 * reply. On full success with content it shows a toast, returns the updated status to the caller
 * as the IntersectionStatus extra with RESULT_OK, and finishes the activity. Server errors are
 * shown as mapped toasts.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class IntersectionStatusCallback implements Handler.Callback {
	final ActivityAdminIntersectionStatus status;
	
	IntersectionStatusCallback(ActivityAdminIntersectionStatus status){
		this.status = status;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String json_result = null;
		if (bundle != null) {
			json_result = bundle.getString("json_result");
		}
		switch (msg.what) {
		case 0:
			switch (AppUtils.parseRet(json_result)) {
			case 0:
				if (AppUtils.parseMassage(json_result) == 0) {
					// A success reply with no content leaves the screen open without any toast.
					if (AppUtils.parseContent(json_result) != null) {
						Toast.makeText(status.context,
								R.string.toast_data_intersection_status_update,
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("IntersectionStatus", status.status);
						status.setResult(Activity.RESULT_OK, intent);
						status.finish();
					}

				} else {
					// A ret of 0 with a nonzero message code shows that code's text from
					// ErrorMessages.
					Toast.makeText(
							status.context,
							(CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils
									.parseMassage(json_result))), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 1:
				Toast.makeText(
						status.context,
						(CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils
								.parseMassage(json_result))), Toast.LENGTH_SHORT)
						.show();
			default:
				break;
			}
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
