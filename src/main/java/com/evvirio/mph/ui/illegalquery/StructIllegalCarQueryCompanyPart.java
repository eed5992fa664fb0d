/*
 * Lets a user pick among a list of cars and send a request for one or more plates. onFinishInflate
 * must run before setUserContent, because it binds the car list, the select-all box and the query
 * button. setUserContent then rebuilds the list with one StructIllegalQueryCarItem per JSON entry.
 * Tapping a car sends its plate alone, the query button sends all checked plates together, and the
 * select-all box checks every car and locks its box. Requests go through RequestHelper, with the
 * hosting context as both activity and callback and the IllegalCarQueryHandler built in the
 * constructor as listener.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class StructIllegalCarQueryCompanyPart extends LinearLayout implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	LinearLayout carList;
	CheckBox selectAllBox;
	Button queryButton;

	JSONArray carsJson;

	Context context;
	Resources resources;

	public StructIllegalCarQueryCompanyPart(Context context) {
		super(context, null);
	}

	public StructIllegalCarQueryCompanyPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Layout inflation calls this constructor. It prepares the context, resources and listener
		// that later requests rely on.
		this.context = context;
		this.resources = this.context.getResources();
		listener = new IllegalCarQueryHandler(this);
	}

	private void queryIllegalRecords(String plates) {
		// Disabled: would encode a bitmap as a Base64 JPEG.
		if (0 == 1) {
			ByteArrayOutputStream out = null;
			try {

				out = new ByteArrayOutputStream();
				Bitmap bitmap = null;
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

				out.flush();
				out.close();

				byte[] imgBytes = out.toByteArray();
				String imgEncode = Base64.encodeToString(imgBytes, Base64.DEFAULT);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The parameters combine the logged-in user's phone, the plate string (one plate or
		// several joined by commas) and a fixed third value. The hosting context must be an
		// ActivityBasic that also implements RequestCallback, or these casts throw
		// ClassCastException.
		HashMap params = RequestHelper.buildQueryParams(
				MyApplication.userInfo.getPhone(), plates, "123456");
		RequestHelper.sendRequest((ActivityBasic) context,
				StringLookup.get("xq"), StringLookup.get("oe"), params,
				(RequestCallback) context, listener, 1, true);
	}

	IllegalCarQueryHandler listener;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking select-all ticks every car and makes its box unclickable, so single taps on a
		// box cannot undo the choice. Unchecking clears every box and makes them clickable again.
		if (isChecked) {
			for (int i = 0; i < carList.getChildCount(); i++) {
				((StructIllegalQueryCarItem) carList.getChildAt(i))
						.setChecked(true);
				((StructIllegalQueryCarItem) carList.getChildAt(i)).setCheckAble(false);
			}
		} else {
			for (int i = 0; i < carList.getChildCount(); i++) {
				((StructIllegalQueryCarItem) carList.getChildAt(i))
						.setChecked(false);
				((StructIllegalQueryCarItem) carList.getChildAt(i)).setCheckAble(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// When the badge shows, the stored status for this plate is reset before the badge is
		// hidden, so the next refresh does not bring the count back. The query button sends every
		// checked car's plate, comma-separated.
		if (v == queryButton) {
			StringBuilder plates = new StringBuilder();
			for (int i = 0; i < carList.getChildCount(); i++) {
				StructIllegalQueryCarItem item = (StructIllegalQueryCarItem) carList.getChildAt(i);
				// Example: with rows A checked, B unchecked and C checked, the result is "A,C".
				// The comma is added only once something has already been appended.
				if (item.selectBox.isChecked())
					plates.append(plates.length() > 0 ? "," : "").append(item.getPlateNum());
			}
			// With nothing checked, no request is sent.
			if (plates.length() > 0)
				queryIllegalRecords(plates.toString());
			return;
		}
		// Apart from the query button, this listener is registered only on car rows in
		// setUserContent, so any other clicked view is a car row.
		StructIllegalQueryCarItem c = (StructIllegalQueryCarItem) v;
		if(c.isBadgeShown()){
			UserInfoStore.getInstance(context).resetStatusByPlate(c.getPlateNum());
			c.hideBadge();
		}
		queryIllegalRecords(c.getPlateNum());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		carList = (LinearLayout) findViewById(R.id.illegal_company_query_car_list);
		selectAllBox = (CheckBox) findViewById(R.id.illegal_company_select_all_button);
		queryButton = (Button) findViewById(R.id.illegal_company_query_button);

		selectAllBox.setOnCheckedChangeListener(this);
		queryButton.setOnClickListener(this);
	}

	/**
	 * Removes earlier rows first, so a second call replaces the list rather than appending to it.
	 * An entry that is not a JSON object is still added as a row, but without plate text or a
	 * badge count.
	 */
	public void setUserContent(JSONArray carsJson) {
		carList.removeAllViews();
		this.carsJson = carsJson;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < carsJson.length(); i++) {
			StructIllegalQueryCarItem car = (StructIllegalQueryCarItem) inflater
					.inflate(R.layout.struct_illegal_query_car_item, null);
			try {
				car.setContent(carsJson.getJSONObject(i));
				car.refreshReminderCount();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			car.setOnClickListener(this);
			carList.addView(car);
		}
	}

}
