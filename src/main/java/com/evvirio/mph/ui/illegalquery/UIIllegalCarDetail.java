/*
 * Body of the car violation results screen, which switches between three children: a message
 * panel, a scrolling list of per-car items and one enlarged record. setContent parses a JSON array
 * of cars and builds a UIIllegalCarDetailItem for each car that has records; showBigItem swaps to
 * the enlarged record. Tapping the enlarged record calls returnToList, which shows the list again
 * and asks the hosting ActivityIllegalCarDetail to show its loading state. onFinishInflate has to
 * run before any of these, because it finds the children they switch.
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
import com.evvirio.mph.component.ActivityIllegalCarDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIIllegalCarDetail extends RelativeLayout implements
		View.OnClickListener {

	Context context;
	LinearLayout messageView;
	ScrollView detailsScroll;
	LinearLayout detailContent;
	StructIllegalQueryDetailItemBig bigStruct;

	public UIIllegalCarDetail(Context context) {
		super(context, null);
	}

	public UIIllegalCarDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Adds one item per car only when its details array is non-empty; getJSONArray throws if the
	 * key is absent, which ends this call without adding anything. The item gets the whole car
	 * object as a string and parses it itself.
	 */
	private void setItem(JSONObject car) {
		try {
			JSONArray details = car.getJSONArray("details");

			if (details != null && details.length() > 0) {

				android.widget.LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				LayoutInflater inflater = LayoutInflater.from(context);
				UIIllegalCarDetailItem detailItem = (UIIllegalCarDetailItem) inflater
						.inflate(R.layout.struct_illegal_car_detail_item, null);

				detailContent.addView(detailItem, detailsParams);

				detailsParams.bottomMargin = 5;

				detailItem.setContent(car.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the list the only visible panel; the cast requires the host context to be
	 * ActivityIllegalCarDetail.
	 */
	public void returnToList() {

		messageView.setVisibility(View.INVISIBLE);
		bigStruct.setVisibility(View.INVISIBLE);
		detailsScroll.setVisibility(View.VISIBLE);

		((ActivityIllegalCarDetail) context).showLoading();
	}

	/**
	 * The global sessionType is passed before the content, then the enlarged record becomes the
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

		// A tap anywhere on the enlarged record leads back to the list.
		bigStruct.setClickable(true);
		bigStruct.setOnClickListener(this);
	}

	public void setContent(String contJson) {
		try {
			JSONArray cars = new JSONArray(contJson);
			// The list is shown when any car has details; otherwise the message is shown.
			if (cars != null && cars.length() > 0) {
				JSONArray details = null;
				// The loop stops at the first car with a non-empty details array. Example:
				// [{details:[]},{details:[x]}] reads i=0, continues, reads i=1 and stops, so the
				// list is shown.
				for (int i = 0; i < cars.length() && (details == null || details.length() == 0); i++) {
					JSONObject car = cars.getJSONObject(i);
					details = car.getJSONArray("details");
				}

				if (details != null && details.length() > 0) {

					messageView.setVisibility(View.INVISIBLE);
					bigStruct.setVisibility(View.GONE);
					detailsScroll.setVisibility(View.VISIBLE);

					// Old items are removed first, so a second call replaces the list rather than
					// appending to it.
					detailContent.removeAllViews();

					// Every car goes to setItem, which skips those without records.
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
			// Malformed JSON, or any car without a details key, ends here and leaves the panels as
			// they were before the call.
			e.printStackTrace();
		}
	}
}
