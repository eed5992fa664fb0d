/*
 * Shows the violation count for the normal car query. A code-1 message carries the JSON reply. Ret
 * 0 puts the reply's illegalNum value into the count view, and ret 1 shows the mapped error text
 * as a toast.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class IllegalCountHandler extends Handler {
	
	final StructIllegalCarQueryNormalPart queryPart;
	
	IllegalCountHandler(StructIllegalCarQueryNormalPart queryPart) {
		super();
		this.queryPart = queryPart;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		String jsonResult = null;
		switch(msg.what) {
		case 1:

			// The bundle is read here with no null check, so code-1 messages must carry data.
			jsonResult = msg.getData().getString("json_result");
			final int ret = AppUtils.parseRet(jsonResult);

			switch(ret) {
			case 0: {
				final String content = AppUtils.parseContent(jsonResult);
				try {
					final JSONObject obj = new JSONObject(content);
					// A missing or non-integer illegalNum throws JSONException, which is printed
					// and leaves the view's previous text in place.
					final int count = obj.getInt("illegalNum");
					queryPart.countView.setText(String.valueOf(count));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

			case 1: // 错误, 显示错误信息
				int errorCode = AppUtils.parseMassage(jsonResult);
				CharSequence testToast = (CharSequence) ErrorMessages.errorMessages.get(errorCode);
				Toast.makeText(queryPart.context, testToast, Toast.LENGTH_SHORT).show();
				break;
			}
		}

	}// end handleMessage

}
