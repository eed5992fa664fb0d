/*
 * A clickable row that shows one violation record from a JSONObject and, when tapped, passes that
 * same record to the hosting ActivityIllegalDriverQueryDetail. onFinishInflate looks up the child
 * text views and registers the row as its own click listener. setContent must be called after
 * inflation, since it writes into those views and keeps the JSON for the click handler.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityIllegalDriverQueryDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class StructIllegalQueryDriverResult extends LinearLayout implements
		View.OnClickListener {

	Context context;
	LinearLayout personPart;
	TextView personIllegalView;
	TextView illegalTimeView;
	TextView illegalAddressView;
	TextView illegalDescriptionView;
	TextView illegalMoneyView;
	TextView illegalScoreView;
	/**
	 * Record last passed to setContent; null until then, and handed to showDetail unchanged on
	 * click.
	 */
	JSONObject detailJson;

	public StructIllegalQueryDriverResult(Context context) {
		super(context, null);
	}

	public StructIllegalQueryDriverResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The stored context is cast, so the row only works inside ActivityIllegalDriverQueryDetail;
	 * any other host throws ClassCastException on tap.
	 */
	@Override
	public void onClick(View v) {
		((ActivityIllegalDriverQueryDetail) context).showDetail(detailJson);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		personPart = (LinearLayout) findViewById(R.id.person_part);
		personIllegalView = (TextView) findViewById(R.id.person_illegal);
		illegalTimeView = (TextView) findViewById(R.id.illegal_time);
		illegalAddressView = (TextView) findViewById(R.id.illegal_address);
		illegalDescriptionView = (TextView) findViewById(R.id.illegal_description);
		illegalMoneyView = (TextView) findViewById(R.id.illegal_money);
		illegalScoreView = (TextView) findViewById(R.id.illegal_score);

		setClickable(true);
		setOnClickListener(this);
	}

	public void setContent(JSONObject details) {
		try {

			// The record is kept before any field is read, so a record missing a key is still
			// available to the click; getString throws on the first absent key and the later text
			// views keep their old text.
			detailJson = details;
			illegalTimeView.setText(details.getString("wfsj"));
			illegalAddressView.setText(details.getString("wfdz"));
			illegalDescriptionView.setText(details.getString("wfxw"));
			illegalMoneyView.setText(details.getString("fkje"));
			illegalScoreView.setText(details.getString("wfjfs"));

			// With sessionType 1 the person block is hidden; every other value shows it, filled
			// with the driver licence number from the shared user info.
			if (MyApplication.sessionType == 1) {
				personPart.setVisibility(GONE);
			} else {
				personPart.setVisibility(VISIBLE);
				personIllegalView.setText(MyApplication.userInfo.getDriverLicenceNumber());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
