/*
 * Expandable row for one area. The header shows the area text, and tapping it toggles a nested
 * list of that area's entries from the adjudication_info raw JSON resource. The owner calls
 * setAreaText and then bindView, which shows the text and hooks up the header click.
 * onFinishInflate must already have found the child views. Entries are reloaded each time the list
 * is expanded.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StructAdjudicationDetailListItem extends LinearLayout implements
		OnClickListener {
	Context context;
	TextView areaNameView;
	/**
	 * Defaults to empty, so bindView and the area match get a non-null string even if setAreaText
	 * is never called.
	 */
	private String areaText = "";
	LinearLayout detailsList;
	LinearLayout areaLayout;

	public StructAdjudicationDetailListItem(Context context) {
		super(context, null);

		this.context = context;
	}

	public StructAdjudicationDetailListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	/**
	 * Must run after inflation and after setAreaText, since it reads the stored text and registers
	 * this row on area_layout.
	 */
	public void bindView() {


		this.areaLayout.setOnClickListener(this);

		this.areaNameView.setText(getAreaText());

	}

	/**
	 * Keeps only "info" items whose "area" equals the argument exactly, in file order, after
	 * clearing earlier rows. A JSONException ends the loop, and rows added before it remain.
	 */
	public void loadAreaDetails(String area) {
		String jsonString = AppUtils.readRawResource(context,
				R.raw.adjudication_info);

		JSONTokener jsonParser = new JSONTokener(jsonString);

		try {
			JSONObject jsonData = (JSONObject) jsonParser.nextValue();
			JSONArray jsonItemsArray = jsonData.getJSONArray("info");

			this.detailsList.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(context);

			for (int i = 0; i < jsonItemsArray.length(); i++) {
				if (area.equals(jsonItemsArray.getJSONObject(i).getString(
						"area"))) {

					StructAdjudicationDetailItem adjDetail = (StructAdjudicationDetailItem)
							inflater.inflate(R.layout.adjudication_result_struct,null);

					adjDetail.setContent(jsonItemsArray.getJSONObject(i));

					this.detailsList.addView(adjDetail);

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
			// isShown is true only when the list and all its ancestors are visible. While the row
			// itself is hidden, a click therefore reloads and expands instead of collapsing.
			if (this.detailsList.isShown()) {
				this.detailsList.setVisibility(GONE);
			} else {
				// Loading happens before the list is made visible, so it appears already filled
				// with this area's entries.
				loadAreaDetails(getAreaText());
				this.detailsList.setVisibility(VISIBLE);
			}

			break;

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.areaNameView = (TextView) this.findViewById(R.id.area_name);
		this.areaLayout = (LinearLayout) this.findViewById(R.id.area_layout);
		this.detailsList = (LinearLayout) this.findViewById(R.id.details_list2);
	}

	/**
	 * Only stores the text; bindView must be called afterwards to display it.
	 */
	public void setAreaText(String areaText) {
		this.areaText = areaText;
	}

}
