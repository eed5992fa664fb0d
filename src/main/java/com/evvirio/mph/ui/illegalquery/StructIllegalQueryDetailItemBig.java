/*
 * Shows one illegal-traffic record in a larger layout, using the same five JSON keys as the list
 * row but with no click handling. The type field decides whether the person line appears, so
 * setType must be called before setContent to take effect. Type 1 hides the line, and any other
 * value, including the default 0, shows the logged-in user's name.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class StructIllegalQueryDetailItemBig extends LinearLayout {

	TextView timeText;
	TextView addressText;
	TextView descriptionText;
	TextView moneyText;
	TextView scoreText;

	LinearLayout personPart;
	TextView personIllegalText;

	private int type;

	public StructIllegalQueryDetailItemBig(Context context) {
		super(context, null);
	}

	public StructIllegalQueryDetailItemBig(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		personPart = (LinearLayout) findViewById(R.id.person_part);
		personIllegalText = (TextView) findViewById(R.id.person_illegal);
		timeText = (TextView) findViewById(R.id.illegal_time);
		addressText = (TextView) findViewById(R.id.illegal_address);
		descriptionText = (TextView) findViewById(R.id.illegal_description);
		moneyText = (TextView) findViewById(R.id.illegal_money);
		scoreText = (TextView) findViewById(R.id.illegal_score);
	}

	/**
	 * A missing key stops filling at that field and leaves the person line untouched, and the
	 * exception is only printed.
	 */
	public void setContent(JSONObject content) {
		try {
			timeText.setText(content.getString("wfsj"));
			addressText.setText(content.getString("wfdz"));
			descriptionText.setText(content.getString("wfxw"));
			moneyText.setText(content.getString("fkje"));
			scoreText.setText(content.getString("wfjfs"));
			if (type == 1) {
				personPart.setVisibility(GONE);
			} else {
				personPart.setVisibility(VISIBLE);
				personIllegalText.setText(MyApplication.userInfo.getName());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changing type after setContent leaves the person line as it is until setContent runs again.
	 */
	public void setType(int type) {
		this.type = type;
	}

}
