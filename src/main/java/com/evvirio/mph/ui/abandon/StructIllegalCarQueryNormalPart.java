/*
 * Lets the user enter a plate number, prefixed with the city selector's text, and start an
 * illegal-record query. A click on the query button checks the plate input against an exact
 * length. It then shows dialog 1 on the hosting activity and passes a one-entry "plate" map,
 * serialized to JSON, with a looked-up command to AppUtils.buildRequestParams. onFinishInflate
 * binds the views, wires the button and applies the default city selection.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.ui.widget.StructCitySelector;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class StructIllegalCarQueryNormalPart extends RelativeLayout implements
		View.OnClickListener {

	Context context;
	Resources resources;

	EditText plateNumberInput;
	TextView countView;
	Button queryButton;
	StructCitySelector citySelector;

	/**
	 * Created with this view, and only in the two-argument constructor.
	 */
	IllegalCountHandler countHandler;

	public StructIllegalCarQueryNormalPart(Context c) {
		super(c, null);
	}

	public StructIllegalCarQueryNormalPart(Context c, AttributeSet aSet) {
		super(c, aSet);
		context = c;
		resources = context.getResources();
		countHandler = new IllegalCountHandler(this);
	}

	/**
	 * Equality, not a minimum: with plate_number_length of 6, both five and seven typed characters
	 * show the toast and return false. The city prefix is not counted.
	 */
	private boolean validatePlateNumber() {

		String plateNumber = plateNumberInput.getText().toString();
		if (plateNumber == null
				|| plateNumber.length() != resources
						.getInteger(R.integer.plate_number_length)) {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_plate_number_error),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View buttonView) {

		// 图片转 Base64（bitmap 为 null，不会执行）
		Bitmap bitmap = null;
		ByteArrayOutputStream stream = null;
		try {
			if (bitmap != null) {
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		switch (buttonView.getId()) {
		case R.id.illegal_noral_query_button:

			if (this.validatePlateNumber()) {
				// context is cast to ActivityBasic to show dialog 1, so a host of another type
				// throws ClassCastException here.
				HashMap itemlist = new HashMap();

				// The sent value is the selector text followed by the input, e.g. selector text
				// "X" and input "123456" give "X123456".
				itemlist.put("plate", citySelector.getText()
						+ plateNumberInput.getText().toString());

				((ActivityBasic) context).showDialog(1);
				AppUtils.buildRequestParams(
						StringLookup.get("ue"), JsonHelper.toJson(itemlist)
								.toString(), true);

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		plateNumberInput = (EditText) findViewById(R.id.query_plate_number); 
		countView = (TextView) findViewById(R.id.illegal_count);
		queryButton = (Button) findViewById(R.id.illegal_noral_query_button);

		queryButton.setOnClickListener(this);

		// The initial city index is read from dialog_default_selected_item and applied at inflate
		// time, before any user input.
		int selectedOption = context.getResources().getInteger(
				R.integer.dialog_default_selected_item);
		citySelector = (StructCitySelector) findViewById(R.id.city);
		citySelector.applySelection(selectedOption);
	}
}
