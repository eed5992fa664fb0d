/*
 * Driver licence panel that combines a StructDriverLicencePart form, a message area and three
 * status fields. At inflate time it binds the views and checks the global user info. That decides
 * whether to hide the message area and prefill the form from the first stored licence. Clicking
 * the finish button validates the form and, if it is valid, shows dialog 1 and builds request
 * parameters from the form's map. fillStatus writes the "ljjf", "zt" and "qfrq" fields of a JSON
 * object into the status views.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UIDriverLicence extends LinearLayout implements View.OnClickListener {

	Context context;
	Resources resources;
	/**
	 * Built with this view, and only in the two-argument constructor.
	 */
	DriverLicenceHandler presenter;

	LinearLayout messageShow;
	StructDriverLicencePart licenceContent;
	TextView ljjfView;
	TextView statusView;
	TextView xyqfzsjView;
	Button queryFinishButton;

	public UIDriverLicence(Context c) {
		super(c, null);
	}

	public UIDriverLicence(Context c, AttributeSet aSet) {
		super(c, aSet);
		context = c;
		presenter = new DriverLicenceHandler(this);
		resources = context.getResources();
	}

	private void submitQuery() {
		// 图片转 Base64（bitmap 为 null，不会执行）
		Bitmap bitmap = null;
		ByteArrayOutputStream stream = null;
		try {
			if (bitmap != null) {
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// isValid checks only the verify code, so a blank ID number is still sent. The context
		// cast to ActivityBasic throws if the host is another type.
		if (licenceContent.isValid()) {
			HashMap itemlist = licenceContent.getItemListHashMap();
			((ActivityBasic) context).showDialog(1);
			AppUtils.buildRequestParams(
					StringLookup.get("ke"), JsonHelper.toJson(itemlist)
							.toString(), true);
		}
	}

	public void fillStatus(JSONObject source) { 
		try { 
			// Fields are set in order; a missing key throws, leaving the remaining views
			// unchanged, and the exception is only printed.
			ljjfView.setText(source.getString("ljjf")); 
			statusView.setText(source.getString("zt")); 
			xyqfzsjView.setText(source.getString("qfrq")); 
		} catch (JSONException e) { 
			e.printStackTrace();
		}
	}

	private void updateMessageVisibility() {
		// Type 2 with at least one stored licence hides the message area and fills the form. Type
		// 2 with none, or type 3, shows it. Any other type leaves visibility as inflated.
		switch (MyApplication.userInfo.getUserType()) {
		case 2:

			// driverLicences is a JSON array; only its entry at index 0 is used, even when several
			// are stored.
			if (MyApplication.userInfo.driverLicences.length() > 0) {
				messageShow.setVisibility(LinearLayout.GONE);
				
				try {
					licenceContent.fillFromJson(MyApplication.userInfo.driverLicences.getJSONObject(0));
				} catch (JSONException e) { 
					e.printStackTrace();
				}
			}
			else
				messageShow.setVisibility(LinearLayout.VISIBLE);
			break;
		case 3:
			messageShow.setVisibility(LinearLayout.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// updateMessageVisibility uses messageShow and licenceContent, so it must run after these
		// lookups. The child form's own onFinishInflate has already bound its views by then.
		messageShow = (LinearLayout) findViewById(R.id.driver_licence_message_show);
		licenceContent = (StructDriverLicencePart) findViewById(R.id.driver_licence_content);
		queryFinishButton = (Button) findViewById(R.id.driver_licence_query_finish);

		ljjfView = (TextView) findViewById(R.id.driver_licence_ljjf);  
		statusView  = (TextView) findViewById(R.id.driver_licence_status); 
		xyqfzsjView = (TextView) findViewById(R.id.driver_licence_xyqfzsj);

		updateMessageVisibility();

		queryFinishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View buttonView) {
		// Only the finish button id is handled; other ids fall through and are ignored.
		switch (buttonView.getId()) {
		case R.id.driver_licence_query_finish:
			submitQuery();
			break;
		}
	}
}
