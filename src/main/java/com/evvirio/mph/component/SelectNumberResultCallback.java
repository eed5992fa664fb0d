/*
 * Handles the two replies of the number selection screen, each carrying JSON under json_result. A
 * what of 0 delivers the plate prefix, which is stored in platePrefix and shown with a guide
 * prompt. A what of 1 answers the submit and toasts its content. Errors become toasts using
 * ErrorMessages keyed by parseMassage.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class SelectNumberResultCallback implements android.os.Handler.Callback {

	final ActivitySelectNumber numberActivity;

	SelectNumberResultCallback(ActivitySelectNumber activityselectnumber) {
		numberActivity = activityselectnumber;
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
				// Ret 0 alone is not enough: a nonzero message code with ret 0 is still shown as
				// an error.
				if (AppUtils.parseMassage(json) == 0) {
					numberActivity.platePrefix = AppUtils.parseContent(json);
					// platePrefix is assigned even when null; the guide text becomes visible only
					// when a prefix came back, and it reads as the prefix followed by the prompt.
					if (numberActivity.platePrefix != null) {
						numberActivity.guideText.setVisibility(View.VISIBLE);
						numberActivity.guideText.setText((new StringBuilder(
								String.valueOf(numberActivity.platePrefix)))
								.append(numberActivity.getString(R.string.select_number_guide_prompt)).toString());
					}
				} else {
					Toast.makeText(
							numberActivity.activity,
							(CharSequence) ErrorMessages.errorMessages.get(AppUtils
									.parseMassage(json)),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				Toast.makeText(
						numberActivity.activity,
						(CharSequence) ErrorMessages.errorMessages.get(AppUtils
								.parseMassage(json)), Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (com.evvirio.mph.util.AppUtils.parseRet(json)) {
			case 0:
				// A successful submit reply shows its content text, if any, as the toast.
				if (AppUtils.parseMassage(json) == 0) {
					if (AppUtils.parseContent(json) != null) {
						Toast.makeText(numberActivity.activity, AppUtils.parseContent(json),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(
							numberActivity.activity,
							(CharSequence) ErrorMessages.errorMessages.get(AppUtils
									.parseMassage(json)),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				Toast.makeText(
						numberActivity.activity,
						(CharSequence) ErrorMessages.errorMessages.get(AppUtils
								.parseMassage(json)), Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
			default:
				break;
			}
			break;
		}
		// Returning false lets the Handler's handleMessage see the message as well.
		return false;
	}
}
