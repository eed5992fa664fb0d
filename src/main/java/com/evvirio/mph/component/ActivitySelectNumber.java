/*
 * Form for choosing a plate. initViews binds the fields, fills in the phone for a logged-in user,
 * and wires the radio and submit listeners, all of which share one resultHandler. onCreate then
 * asks for the plate range, sending only the phone as the parameter, under what 0.
 * isInformationComplete is the completeness check the form offers to the submit path. idCardType
 * and importCarType start at resource defaults, and the radio listeners are given the activity so
 * they can change them.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.RequestHelper;

/**
 * 自编自选号牌: asks the offered plate range (rw, what 0), then submits the chosen plate with the
 * owner's and the car's details (rw/be, what 1); SelectNumberResultCallback handles both replies.
 */
public class ActivitySelectNumber extends ActivityBasic2 {
	String idCardType;
	String importCarType;
	String platePrefix;
	TextView guideText;
	Context activity;
	Handler resultHandler;
	EditText idCardEdit;
	EditText vinEdit;
	EditText plateNumberEdit;
	EditText ownerNameEdit;
	EditText engineNumberEdit;
	EditText phoneEdit;

	private void initViews() {
		// The same object as this, kept as a Context for the listeners that receive the activity.
		activity = this;
		resultHandler = new Handler(new SelectNumberResultCallback(this));
		// Defaults taken from resources, which stay in place until a radio listener changes them.
		idCardType = getString(R.string.resident_identification_card_type);
		importCarType = getString(R.string.no_import_car_type);
		guideText = (TextView) findViewById(R.id.select_number_guide);
		plateNumberEdit = (EditText) findViewById(R.id.select_number_plate_number);
		ownerNameEdit = (EditText) findViewById(R.id.select_number_owner_name);
		idCardEdit = (EditText) findViewById(R.id.select_number_id_card);
		vinEdit = (EditText) findViewById(R.id.select_number_vin);
		engineNumberEdit = (EditText) findViewById(R.id.select_number_engine_number);
		phoneEdit = (EditText) findViewById(R.id.select_number_phone);
		// Only a logged-in user has a phone to fill in; otherwise the field starts empty.
		if (MyApplication.isLoggedIn()) {
			phoneEdit.setText(MyApplication.userInfo.getPhone());
		}
		((RadioButton) findViewById(R.id.select_number_id_card_radio)).setOnCheckedChangeListener(new IdCardTypeCheckedListener(this));
		((RadioButton) findViewById(R.id.select_number_import_radio)).setOnCheckedChangeListener(new ImportCarTypeCheckedListener(this));
		findViewById(R.id.sure).setOnClickListener(new SelectNumberSubmitListener(this));
	}

	/** Every field holds something besides whitespace. */
	final boolean isInformationComplete() {
		// Order doesn't change the result: the first empty field ends the check with false.
		EditText[] edits = {plateNumberEdit, ownerNameEdit, idCardEdit, vinEdit, engineNumberEdit, phoneEdit};
		for (EditText edit : edits) {
			// replaceAll removes every whitespace character, so a field holding only spaces or a
			// tab counts as empty, while " 12 3 " becomes "123" and passes. The null check covers
			// getText returning null.
			if (edit.getText() == null || edit.getText().toString().replaceAll("\\s", "").equals("")) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addContentView(LayoutInflater.from(this).inflate(R.layout.activity_select_number, null), params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_select_number));
		messageBar.setVisibility(View.GONE);
		// initViews must run before the request because the request reads phoneEdit. With no
		// logged-in user, the phone sent is an empty string.
		initViews();
		RequestHelper.sendRequest(this, StringLookup.get("rw"), StringLookup.get("he"),
				RequestHelper.createParams(phoneEdit.getText().toString()), this, resultHandler, 0, false);
	}
}
