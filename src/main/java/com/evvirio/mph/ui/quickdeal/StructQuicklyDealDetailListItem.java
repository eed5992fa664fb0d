/*
 * Shows one collapsible area header, and tapping it toggles a list of company rows for that area
 * loaded from the bundled JSON resource. The caller sets the area with setAreaText and then calls
 * bind, which writes the title and attaches the click listener. The views come from
 * onFinishInflate, so bind must follow inflation. Each expansion re-reads the resource and
 * rebuilds the rows.
 */
package com.evvirio.mph.ui.quickdeal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StructQuicklyDealDetailListItem extends LinearLayout implements
		View.OnClickListener {

	TextView titleView;
	LinearLayout areaLayout;
	Context context;
	/**
	 * Defaults to empty, so calling bind before setAreaText shows a blank title instead of
	 * failing. An empty area matches only entries whose area is also empty.
	 */
	private String areaText = "";
	LinearLayout detailsList;

	public StructQuicklyDealDetailListItem(Context context) {
		super(context, null);
		this.context = context;
	}

	public StructQuicklyDealDetailListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void bind() {

		areaLayout.setOnClickListener(this);

		titleView.setText(getAreaText());

	}

	/**
	 * Uses the same lookup as ListQuickDealPlaceDetail.loadDetails: it clears the list after
	 * parsing and adds one StructQuicklyDealDetailItem for each entry whose area equals queryText.
	 * On a JSON error it prints the trace and keeps any rows already added.
	 */
	public void loadDetails(String queryText) {
		String raw = AppUtils.readRawResource(context,
				R.raw.quickly_deal_info);
		JSONTokener jtk = new JSONTokener(raw);
		try {

			JSONArray companies = ((JSONObject) jtk.nextValue())
					.getJSONArray("info");
			detailsList.removeAllViews();

			LayoutInflater inflater = LayoutInflater.from(context);
			for (int i = 0; i < companies.length(); i++) {
				if (queryText.equals(companies.getJSONObject(i)
						.getString("area"))) {
					StructQuicklyDealDetailItem detailItem = (StructQuicklyDealDetailItem) inflater
							.inflate(R.layout.quickly_deal_result_struct, null);
					JSONObject detailObject = companies.getJSONObject(i);
					detailItem.setContent(detailObject);
					detailsList.addView(detailItem);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAreaText() {
		return areaText;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_layout:
			// isShown is also false when an ancestor is hidden, and in that case a tap reloads and
			// shows the list instead of collapsing it.
			if (detailsList.isShown()) {
				detailsList.setVisibility(View.GONE);
			} else {
				loadDetails(getAreaText());
				detailsList.setVisibility(View.VISIBLE);

			}
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.area_name);
		areaLayout = (LinearLayout) findViewById(R.id.area_layout);
		detailsList = (LinearLayout) findViewById(R.id.details_list2);
	}

	public void setAreaText(String areaText) {
		this.areaText = areaText;
	}

}
