/*
 * A collapsible card for one driver: a title row with name, archive number and totals above a list
 * of violation rows. setContent parses the entry JSON, fills the totals, takes name and archive
 * number from the shared user info, and inflates one StructIllegalQueryDriverResult per record.
 * The title row toggles the list and the hide button collapses it. onFinishInflate binds views and
 * listeners, so it has to run before setContent.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIIllegaldriverDetailItem extends LinearLayout implements
		View.OnClickListener {

	Context context;

	TextView nameView;
	TextView archiveNumView;
	TextView illegalCountView;
	TextView scoreCountView;
	TextView moneyCountView;
	Button hideButton;
	LinearLayout detailsList;
	LinearLayout titlePart;

	public UIIllegaldriverDetailItem(Context context) {
		super(context, null);
	}

	public UIIllegaldriverDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// One handler serves both clickable views, told apart by id; the list and the hide button
		// always share the same visibility.
		switch (v.getId()) {
		case R.id.title_part:

			// isShown also looks at ancestors, not only the list's own visibility flag.
			if (detailsList.isShown()) {
				detailsList.setVisibility(View.GONE);
				hideButton.setVisibility(View.GONE);
			} else {
				detailsList.setVisibility(View.VISIBLE);
				hideButton.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.hide_button:
			detailsList.setVisibility(View.GONE);
			hideButton.setVisibility(View.GONE);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		titlePart = (LinearLayout) findViewById(R.id.title_part);
		nameView = (TextView) findViewById(R.id.name);
		archiveNumView = (TextView) findViewById(R.id.archive_number);
		illegalCountView = (TextView) findViewById(R.id.item_count);
		scoreCountView = (TextView) findViewById(R.id.score_count);
		moneyCountView = (TextView) findViewById(R.id.money_count);
		hideButton = (Button) findViewById(R.id.hide_button);
		detailsList = (LinearLayout) findViewById(R.id.details_list);

		titlePart.setOnClickListener(this);
		hideButton.setOnClickListener(this);
	}

	public void setArchiveNum(String archiveNum) {
		archiveNumView.setText("档案编号：" + archiveNum);
	}

	public void setContent(String json) {
		try {
			JSONObject images = new JSONObject(json);

			// A missing details key throws and leaves the card untouched; an empty array leaves it
			// as inflated.
			JSONArray details = images.getJSONArray("details");

			if (details != null && details.length() > 0) {

				// A missing illegalNum, sumDeduction or sumForfeit key throws here, skipping the
				// later setters and the list rebuild.
				setItemCount(images.getInt("illegalNum"));
				setScoreCount(images.getInt("sumDeduction"));
				setMoneyCount(images.getInt("sumForfeit"));
				// Name and archive number come from the shared user info rather than the JSON, so
				// every card shows the current user.
				setArchiveNum(MyApplication.userInfo.getDriverLicenceNumber());
				setName(MyApplication.userInfo.getName());

				// Clearing first lets a repeated call replace the rows instead of appending to
				// them.
				detailsList.removeAllViews();

				android.widget.LinearLayout.LayoutParams infoListParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				LayoutInflater inflater = LayoutInflater.from(context);

				for (int i = 0; i < details.length(); i++) {
					StructIllegalQueryDriverResult detail = (StructIllegalQueryDriverResult) inflater
							.inflate(R.layout.struct_illegal_query_driver_result,
									null);
					// If element i is not a JSON object, the error is only logged and an empty row
					// is still added, keeping one row per array element.
					try {
						detail.setContent(details.getJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					detailsList.addView(detail);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setItemCount(int count) {
		// Example: a count of 5 shows "共5条"; the other setters add their own prefix and unit the
		// same way.
		illegalCountView.setText("共" + count + "条");
	}

	public void setMoneyCount(int money) {
		moneyCountView.setText("罚款：" + money + "元");
	}

	public void setName(String name) {
		nameView.setText("姓名：" + name);
	}

	public void setScoreCount(int score) {
		scoreCountView.setText("扣分：" + score + "分");
	}
}
