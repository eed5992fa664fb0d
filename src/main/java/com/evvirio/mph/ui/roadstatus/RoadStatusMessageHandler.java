/*
 * Routes the dialog builder's responses on its Handler thread. Every message first hides the
 * progress view. What 0 parses the result and calls applyMainImage, what 1 calls applyNormalImage,
 * and any other code, including the failure code 2, stops there. An apply call happens only when
 * AppUtils.parseRet returns 0.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class RoadStatusMessageHandler implements Handler.Callback {
	final RoadStatusDialogBuilder owner;

	RoadStatusMessageHandler(RoadStatusDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// This runs before the switch, so failures and unmatched codes also hide the progress
		// view. owner.dialogView must already be set.
		ImageView bitmap = (ImageView)owner.dialogView.findViewById(R.id.progressbar);
		bitmap.setVisibility(View.GONE);
		switch(msg.what){
		case 0:	String jsonResult = msg.getData().getString("json_result");

		switch (AppUtils.parseRet(jsonResult)) {
		case 0:

			String content =
					AppUtils.parseContent(jsonResult);
			JSONArray data;
			try {
				// Content that is not a JSON array becomes an empty array. The apply method then
				// hits a JSONException at index 0, catches it, and changes nothing.
				data = new JSONArray(content);
			} catch (JSONException e) {
				data = new JSONArray();
				e.printStackTrace();
			}

			this.owner.applyMainImage(data);
			break;
		}
		break;
		case 1:
			String normalResult = msg.getData().getString("json_result");

			switch (AppUtils.parseRet(normalResult)) {
			case 0:

				String normalContent =
						AppUtils.parseContent(normalResult);
				JSONArray normaldata;
				try {
					normaldata = new JSONArray(normalContent);
				} catch (JSONException e) {
					normaldata = new JSONArray();
					e.printStackTrace();
				}

				this.owner.applyNormalImage(normaldata);
				break;
			}
			break;
		}
		return false;
	}
}
