/*
 * Drives the restriction-data update chain on the Handler's thread, with msg.what selecting the
 * step. Step 0 checks the server version and starts a download or refreshes. Step 1 saves the
 * protocol file and requests the holiday file. Step 2 saves the holiday file, stores the new
 * version and refreshes. Step 3 only dismisses the progress dialog and refreshes. The steps share
 * limitNumber, progressDialog and context on the UIRestrictSun.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.AppUtils;

/**
 * Callback class used to trigger UIRestrictSun.refreshRestrict().
 */
class RestrictSunMessageHandler implements Handler.Callback {
	final UIRestrictSun sun;

	/**
	 * Constructor
	 * @param sun Source UIRestrictSun
	 */
	RestrictSunMessageHandler(UIRestrictSun sun) {
		this.sun = sun;
	}

	/**
	 * Handles the request results and refreshes the restrict data.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		String jsonResult = null;

		if (data != null) {
			jsonResult = data.getString("json_result");
		}

		switch (msg.what) {
		case 0:
			switch (AppUtils.parseRet(jsonResult)) {
			case 0:
				switch (AppUtils.parseRet(jsonResult)) {
				case 0:
					// Example: content "5" with a local XML version of 3 starts the protocol
					// download, while a local version of 5 just refreshes. The content must be a
					// decimal integer, or parseInt throws NumberFormatException out of
					// handleMessage.
					String version = AppUtils.parseContent(jsonResult);

					// limitNumber is the latest version
					this.sun.limitNumber =
					Integer.parseInt(version);

					if (this.sun.limitNumber
							> this.sun.getXmlVersion()) {
						// Refresh file
						this.sun.getXmlContentUrl();
					} else {
						this.sun.refreshRestrict();
					}
					break;
				}
				break;
			default:
				break;
			}
			break;
		case 1:
			System.out.println(jsonResult);
			AppUtils.saveTextToFile(this.sun.context, jsonResult,
					"number_restrict_protocol.xml");
			this.sun.getXmlHolidayContentUrl();
			break;
		case 2:
			System.out.println(jsonResult);
			AppUtils.saveTextToFile(this.sun.context, jsonResult,
					"holiday_date.xml");
			if (this.sun.progressDialog != null) {
				this.sun.progressDialog.dismiss();
			}
			// latest version of local file has not been stored,store
			if (this.sun.limitNumber > this.sun.getXmlVersion()) {
				this.sun.saveLimitNumber();
			}
			this.sun.refreshRestrict();
			break;
		case 3:
			if (this.sun.progressDialog != null) {
				this.sun.progressDialog.dismiss();
			}
			this.sun.refreshRestrict();
			break;
		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
