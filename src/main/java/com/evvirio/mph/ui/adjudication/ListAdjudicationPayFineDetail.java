/*
 * Shows, for one area, every entry of the fine_info raw JSON resource whose "area" field matches,
 * each as an inflated StructAdjudicationDetailItem. onFinishInflate must find the details_list2
 * child before setArea or loadAreaDetails runs, since loading clears and fills that child.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ListAdjudicationPayFineDetail extends LinearLayout {

	Context context;
	LinearLayout detailsList;

	public ListAdjudicationPayFineDetail(Context context) {
		super(context, null);
	}

	public ListAdjudicationPayFineDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Expects a top-level object with an "info" array and adds one row per item whose "area"
	 * equals the argument exactly. For example, with items for areas A, B, A and argument A, two
	 * rows are added in file order. Old rows are removed first, so a repeat call replaces the
	 * list.
	 */
	public void loadAreaDetails(String area) {
		String jsonString = AppUtils.readRawResource(context,
				R.raw.fine_info);

		JSONTokener jsonParser = new JSONTokener(jsonString);

		try {
			JSONObject jsonData = (JSONObject) jsonParser.nextValue();
			JSONArray jsonItemsArray = jsonData.getJSONArray("info");

			this.detailsList.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(context);

			for (int i = 0; i < jsonItemsArray.length(); i++) {
				if (area.equals(jsonItemsArray.getJSONObject(i).getString(
						"area"))) {

					// The inflated layout's root must be a StructAdjudicationDetailItem for this
					// cast.
					StructAdjudicationDetailItem adjDetail = (StructAdjudicationDetailItem)
							inflater.inflate(R.layout.adjudication_result_struct,null);

					adjDetail.setContent(jsonItemsArray.getJSONObject(i));

					this.detailsList.addView(adjDetail);

				}

			}

		} catch (JSONException e) {
			// A JSONException, such as a missing "info" or "area" key, ends the loop here; rows
			// added before it stay.
			e.printStackTrace();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.detailsList = (LinearLayout) this.findViewById(R.id.details_list2);
	}

	public void setArea(String area) {
		loadAreaDetails(area);
	}
}
