/*
 * A collapsible card for one car: a title row with plate and totals above a list of violation rows
 * built from the car's details array. setContent parses the car JSON, fills the totals and
 * inflates one StructIllegalQueryCarResult per record. The title row toggles the list, and the
 * hide button collapses it. onFinishInflate binds the views and listeners, so it must have run
 * before setContent.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIIllegalCarDetailItem extends LinearLayout implements
		View.OnClickListener {

	Context context;

	TextView plateNumView;
	TextView illegalCountView;
	TextView scoreCountView;
	TextView moneyCountView;
	Button hideButton;
	LinearLayout detailsList;
	LinearLayout titlePart;

	public UIIllegalCarDetailItem(Context context) {
		super(context, null);
	}

	public UIIllegalCarDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Both clickable views share this handler and are told apart by id; the list and the hide
		// button always change visibility together.
		switch (v.getId()) {
		case R.id.title_part:

			// isShown checks the list and all its ancestors, not only the list's own visibility
			// flag.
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
		plateNumView = (TextView) findViewById(R.id.item_platenum);
		illegalCountView = (TextView) findViewById(R.id.item_count);
		scoreCountView = (TextView) findViewById(R.id.score_count);
		moneyCountView = (TextView) findViewById(R.id.money_count);
		hideButton = (Button) findViewById(R.id.hide_button);
		detailsList = (LinearLayout) findViewById(R.id.details_list);

		titlePart.setOnClickListener(this);
		hideButton.setOnClickListener(this);
	}

	public void setContent(String json) {
		try {
			JSONObject cars = new JSONObject(json);

			// A missing details key throws and nothing is filled; an empty array leaves the card
			// exactly as inflated.
			JSONArray details = cars.getJSONArray("details");

			if (details != null && details.length() > 0) {

				// getInt and getString throw on a missing key, which skips the remaining setters
				// and the rebuild of the list.
				setItemCount(cars.getInt("illegalNum"));
				setScoreCount(cars.getInt("sumDeduction"));
				setMoneyCount(cars.getInt("sumForfeit"));
				setPlateNum(cars.getString("platenum"));

				// Clearing first makes repeated calls replace the rows instead of adding more.
				detailsList.removeAllViews();

				android.widget.LinearLayout.LayoutParams infoListParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				LayoutInflater inflater = LayoutInflater.from(context);
				for (int i = 0; i < details.length(); i++) {
					StructIllegalQueryCarResult detail = (StructIllegalQueryCarResult) inflater
							.inflate(R.layout.struct_illegal_query_car_result,
									null);
					// If element i is not a JSON object the exception is only logged and the row
					// is still added without content, so the list keeps one row per array element.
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
		// Example: a count of 3 shows "共3条"; the fine and deduction setters below wrap their
		// numbers the same way.
		illegalCountView.setText("共" + count + "条");
	}

	public void setMoneyCount(int money) {
		moneyCountView.setText("罚款：" + money + "元");
	}

	public void setPlateNum(String plateNum) {
		plateNumView.setText(plateNum);
	}

	public void setScoreCount(int score) {
		scoreCountView.setText("扣分：" + score + "分");
	}
}
