/*
 * Lists every entry of the adjudication_info raw JSON resource as StructAdjudicationDetailItem
 * rows, with no filtering by area. Loading runs automatically at the end of inflation, right after
 * the content child is found.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UIAdjudicationDetail extends RelativeLayout {

	LinearLayout detailsContent;

	Context context;

	public UIAdjudicationDetail(Context context) {
		super(context, null);
	}

	public UIAdjudicationDetail(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;


	}

	/**
	 * Clears existing rows before adding, so calling again rebuilds rather than duplicates the
	 * list. It expects a top-level object with an "info" array. A JSONException, such as a missing
	 * key, ends the loop, and rows already added are kept.
	 */
	public void loadDetails() {

		String jsonString = AppUtils.readRawResource(context,
				R.raw.adjudication_info);
		JSONTokener jsonParser = new JSONTokener(jsonString);

		try {
			JSONObject jsonData = (JSONObject) jsonParser.nextValue();
			JSONArray jsonItemsArray = jsonData.getJSONArray("info");

			this.detailsContent.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(context);

			StructAdjudicationDetailItem adjDetail;
			for (int i = 0; i < jsonItemsArray.length(); i++) {
				// The layout's root must be a StructAdjudicationDetailItem for this cast.
				adjDetail = (StructAdjudicationDetailItem) inflater.inflate(
						R.layout.adjudication_result_struct, null);

				adjDetail.setContent(jsonItemsArray.getJSONObject(i));

				this.detailsContent.addView(adjDetail);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.detailsContent = (LinearLayout) this
				.findViewById(R.id.adjudication_detail_content);

		// Must follow the lookup above, since loadDetails writes into detailsContent.
		this.loadDetails();
	}

}
