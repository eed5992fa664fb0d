/*
 * Row view for one JSON entry, showing its "company" value in the name view and its "address"
 * value in the address view. onFinishInflate looks up the child views, setContent fills them and
 * registers this row as the detail layout's click listener. A tap then opens the map detail
 * screen.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityMapDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class StructAdjudicationDetailItem extends LinearLayout implements
		OnClickListener {
	Context context;
	TextView nameView, addressView;
	LinearLayout detailLayout;

	public StructAdjudicationDetailItem(Context context) {
		super(context, null);

		this.context = context;
	}

	public StructAdjudicationDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	/**
	 * Only clicks from adjudication_detail_layout act, which is the one view this row registers on
	 * in setContent.
	 */
	@Override
	public void onClick(View v) {
		Intent mapDetailIntent;
		switch (v.getId()) {
		case R.id.adjudication_detail_layout:
			mapDetailIntent = new Intent();
			mapDetailIntent.setClass(context, ActivityMapDetail.class);

			// Sends the name view's text, which holds the "company" value, under the key
			// "address"; the title comes from a string resource.
			mapDetailIntent.putExtra("address", this.nameView.getText());
			mapDetailIntent.putExtra("title", this.getResources().getString(
					R.string.lab_adjudication));

			this.context.startActivity(mapDetailIntent);
			break;
		}

	}

	@Override
	protected void onFinishInflate() {
		// The layout must contain all three ids, and setContent must run only after this, since it
		// uses these fields.
		super.onFinishInflate();

		this.detailLayout = (LinearLayout) this
				.findViewById(R.id.adjudication_detail_layout);
		this.nameView = (TextView) this.findViewById(R.id.adjudication_name);
		this.addressView = (TextView) this
				.findViewById(R.id.adjudication_address);

	}

	public void setContent(JSONObject data) {
		try {

			// The listener is set before the lookups, so a row whose JSON lacks a key stays
			// clickable, with text left unset from the failing key onward.
			this.detailLayout.setOnClickListener(this);

			this.nameView.setText(data.getString("company"));
			this.addressView.setText(data.getString("address"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
