/*
 * Fills a child container with one detail row for each company entry whose area matches a query,
 * reading them from a bundled JSON raw resource. The container is looked up when inflation
 * finishes, so loadDetails and setArea work only after that; setArea just calls loadDetails.
 */
package com.evvirio.mph.ui.quickdeal;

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

public class ListQuickDealPlaceDetail extends LinearLayout {
	LinearLayout detailsList;
	Context context;

	public ListQuickDealPlaceDetail(Context context) {
		super(context, null);
	}

	public ListQuickDealPlaceDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Each call re-reads and re-parses the whole resource, whose top-level value must be an object
	 * with an "info" array. Old rows are cleared only after parsing succeeds, so repeated calls
	 * replace the rows. For query "A", every entry with area "A" adds one row, in array order. If
	 * nothing matches, the list is left empty. A JSON error prints its trace and ends the loop,
	 * and rows already added stay.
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
					// The root of this layout must be a StructQuicklyDealDetailItem, or the cast
					// throws.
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

	public void setArea(String queryText){
		loadDetails(queryText);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		detailsList = (LinearLayout) findViewById(R.id.details_list2);
	}

}
