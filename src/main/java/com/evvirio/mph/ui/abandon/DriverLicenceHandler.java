/*
 * Handles result messages for the licence view on the handler's thread. For message code 1 it
 * reads the JSON reply from the bundle and branches on its ret value. Ret 0 fills the view's
 * status from the parsed content. Ret 1 shows the mapped error text as a toast and also passes the
 * error code to the shared result helper.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DriverLicenceHandler extends Handler {
	
	final UIDriverLicence licenceView;
	
	DriverLicenceHandler(UIDriverLicence licenceView) {
		this.licenceView = licenceView;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		String jsonResult = null;
		switch(msg.what) {
		case 1: { 

			final Bundle data = msg.getData();
			jsonResult = data.getString("json_result");
			final int ret = AppUtils.parseRet(jsonResult);

			// Any ret other than 0 or 1, and any message code other than 1, is ignored.
			switch(ret) {
			// A content string that is not a JSON object only prints a stack trace and leaves the
			// view's status unchanged.
			case 0: {
				try {
					final String content = AppUtils.parseContent(jsonResult);
					final JSONObject obj = new JSONObject(content);
					licenceView.fillStatus(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			case 1: // 错误, 显示错误信息
				final int errorCode = AppUtils.parseMassage(jsonResult);
				final CharSequence testToast = (CharSequence) ErrorMessages.errorMessages.get(errorCode);

				Toast.makeText(licenceView.context, testToast, Toast.LENGTH_SHORT).show();
				AppUtils.showResultMessage(licenceView.context, AppUtils.parseMassage(jsonResult));
				break;
			}
		}
		}
	}// end handleMessage
		
}
