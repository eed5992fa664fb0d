/*
 * Body of the driver violation results screen, switching between a message panel, a scrolling list
 * of detail items and one enlarged record. setContent parses a JSON array and adds a
 * UIIllegaldriverDetailItem for each entry with records; showBigItem swaps to the enlarged record.
 * Tapping that record calls returnToList, which restores the list and asks the hosting
 * ActivityIllegalDriverQueryDetail to show its loading state. onFinishInflate must run first,
 * because it finds the three children every other method switches.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityIllegalDriverQueryDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIIllegalDriverDetail extends RelativeLayout implements
		View.OnClickListener {

	Context context;
	LinearLayout messageView;
	ScrollView detailsScroll;
	LinearLayout detailContent;
	StructIllegalQueryDetailItemBig bigStruct;

	public UIIllegalDriverDetail(Context context) {
		super(context, null);
	}

	public UIIllegalDriverDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Adds an item only for an entry whose details array is non-empty; a missing details key
	 * throws and nothing is added. The item receives the whole entry as a string and parses it
	 * again itself.
	 */
	private void setItem(JSONObject driver) {
		try {
			JSONArray details = driver.getJSONArray("details");

			if (details != null && details.length() > 0) {

				android.widget.LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				LayoutInflater inflater = LayoutInflater.from(context);
				UIIllegaldriverDetailItem detailItem = (UIIllegaldriverDetailItem) inflater
						.inflate(R.layout.struct_illegal_driver_detail_item,
								null);

				detailContent.addView(detailItem, detailsParams);

				detailsParams.bottomMargin = 5;

				detailItem.setContent(driver.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the list the only visible panel; the cast means the host context must be
	 * ActivityIllegalDriverQueryDetail.
	 */
	public void returnToList() {

		messageView.setVisibility(View.INVISIBLE);
		bigStruct.setVisibility(View.INVISIBLE);
		detailsScroll.setVisibility(View.VISIBLE);

		((ActivityIllegalDriverQueryDetail) context).showLoading();
	}

	/**
	 * The global sessionType is set on the enlarged record before its content, then it becomes the
	 * only visible panel.
	 */
	public void showBigItem(JSONObject result) {

		bigStruct.setType(MyApplication.sessionType);
		bigStruct.setContent(result);
		messageView.setVisibility(View.INVISIBLE);
		bigStruct.setVisibility(View.VISIBLE);
		detailsScroll.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		returnToList();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		messageView = (LinearLayout) findViewById(R.id.show_message);
		detailsScroll = (ScrollView) findViewById(R.id.details_scroll);
		detailContent = (LinearLayout) findViewById(R.id.detail_content);
		bigStruct = (StructIllegalQueryDetailItemBig) findViewById(R.id.big_struct);

		// A tap anywhere on the enlarged record returns to the list.
		bigStruct.setClickable(true);
		bigStruct.setOnClickListener(this);
	}

	public void setContent(String contJson) {
		try {
			JSONArray cars = new JSONArray(contJson);
			// The list is shown when any entry has details; otherwise the message is shown.
			if (cars != null && cars.length() > 0) {
				JSONArray details = null;
				// The search stops at the first entry with a non-empty details array. Example:
				// entries with 0, 0 and 2 records read i=0, 1 and 2 and end with details holding 2
				// records, so the list is shown.
				for (int i = 0; i < cars.length() && (details == null || details.length() == 0); i++) {
					JSONObject car = cars.getJSONObject(i);
					details = car.getJSONArray("details");
				}

				if (details != null && details.length() > 0) {

					messageView.setVisibility(View.INVISIBLE);
					bigStruct.setVisibility(View.GONE);
					detailsScroll.setVisibility(View.VISIBLE);

					// Previous items are cleared, so a new result replaces the old list rather
					// than appending to it.
					detailContent.removeAllViews();

					// Every entry is handed to setItem, which skips those without records.
					for (int i = 0; i < cars.length(); i++) {
						JSONObject jsonObject = cars.getJSONObject(i);
						setItem(jsonObject);
					}
				} else {

					messageView.setVisibility(View.VISIBLE);
					bigStruct.setVisibility(View.GONE);
					detailsScroll.setVisibility(View.INVISIBLE);

				}
			} else {
				messageView.setVisibility(View.VISIBLE);
				bigStruct.setVisibility(View.GONE);
				detailsScroll.setVisibility(View.INVISIBLE);

			}
		} catch (JSONException e) {
			// Malformed JSON or an entry without a details key ends up here, leaving the panels as
			// they were before.
			e.printStackTrace();
		}
	}
}
