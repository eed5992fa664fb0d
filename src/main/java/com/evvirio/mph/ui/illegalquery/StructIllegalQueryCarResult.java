/*
 * Shows one illegal-traffic record from a JSON object and opens its detail on tap. setContent
 * copies the wfsj, wfdz, wfxw, fkje and wfjfs strings into five text views and keeps the object,
 * which onClick passes to the hosting ActivityIllegalCarDetail. The person line is hidden when
 * MyApplication.sessionType is 1 and otherwise shows the logged-in user's name.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityIllegalCarDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class StructIllegalQueryCarResult extends LinearLayout implements View.OnClickListener {
	
	TextView timeText;
	TextView addressText;
	TextView descriptionText;
	TextView moneyText;
	TextView scoreText;
	
	LinearLayout personPart;
	TextView personIllegalText;
	JSONObject data;
	Context context;
	
	public StructIllegalQueryCarResult(Context context) {
		super(context, null);
	}
	
	public StructIllegalQueryCarResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The hosting context must be an ActivityIllegalCarDetail, and data stays null until
	 * setContent has run.
	 */
	@Override
	public void onClick(View v) {
		((ActivityIllegalCarDetail)context).showDetail(data);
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
		
		setClickable(true);
		setOnClickListener(this);
	}

	/**
	 * If a key is missing, getString throws and the exception is only printed. Fields before that
	 * key keep their new text and later ones stay unchanged. data is assigned first, so it holds
	 * the new object even then.
	 */
	public void setContent(JSONObject content) {
		try {
			data = content;
			timeText.setText(content.getString("wfsj"));
			addressText.setText(content.getString("wfdz"));
			descriptionText.setText(content.getString("wfxw"));
			moneyText.setText(content.getString("fkje"));
			scoreText.setText(content.getString("wfjfs"));
			if (MyApplication.sessionType == 1) {
				personPart.setVisibility(GONE);
			} else {
				personPart.setVisibility(VISIBLE);
				personIllegalText.setText(MyApplication.userInfo.getName());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
