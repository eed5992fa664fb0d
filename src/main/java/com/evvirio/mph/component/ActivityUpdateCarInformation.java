/*
 * Form screen for editing a vehicle's registration details. onCreate lets the base class set up
 * first. initViews then looks up the fields, loads the car-type choices from a raw resource and
 * binds listeners. initHandler creates the handler, and request 38 is sent last. isFormValid
 * requires the ID number, the vehicle identification code, a plate-type selection, the plate
 * number and the licence number, plus at least one of phone, address or postal code.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.selectdata.SelectData;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

/**
 * 修改车辆信息界面
 */
public class ActivityUpdateCarInformation extends ActivityBasic2 {

	/**
	 * Package-private so the listener and handler classes in this package, which receive this
	 * activity, can read them.
	 */
	EditText identificationPaperNumber;
	EditText carIdentificationCode;
	EditText licensePlateNumber;
	EditText driverLicenseNumber;
	EditText phone;
	EditText address;
	EditText postalCode;
	private RadioButton residentIdCardRadio;
	/**
	 * Label text for the resident ID card type, read once from resources in initViews.
	 */
	String residentIdCardType;
	TextView licensePlateType;
	private Button confirmButton;
	Handler updateHandler;

	/**
	 * Raw list of choices from the car_type resource; selectedItem starts null, which isFormValid
	 * treats as no plate type chosen.
	 */
	List carTypes;
	SelectData selectedItem;
	Context context;
	private final int defaultMode = 0;
	private final int alternateMode = 1;

	/**
	 * Relies on the layout already being added by the base class; listeners are bound last, once
	 * every view field they use is set.
	 */
	private void initViews() {
		identificationPaperNumber = (EditText) findViewById(R.id.identification_paper_number);
		
		carIdentificationCode = (EditText) findViewById(R.id.car_identification_code);
		
		licensePlateNumber = (EditText) findViewById(R.id.update_car_information_license_plate_number);
		driverLicenseNumber = (EditText) findViewById(R.id.update_car_information_driver_license_number);
		phone = (EditText) findViewById(R.id.update_car_information_phone);
		address = (EditText) findViewById(R.id.update_car_information_address);
		postalCode = (EditText) findViewById(R.id.update_car_information_postalcode);
		residentIdCardRadio = (RadioButton) findViewById(R.id.resident_identification_card_radio);
		licensePlateType = (TextView) findViewById(R.id.update_car_information_license_plate_type);
		confirmButton = (Button) findViewById(R.id.sure);
		carTypes = AppUtils.loadSelectData(this, R.raw.car_type);
		residentIdCardType = getString(R.string.resident_identification_card_type);
		// Stored so the helper classes that receive this activity have a Context to use.
		context = this;
		bindListeners();
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(new UpdateCarInfoClickListener(this));
		licensePlateType.setOnClickListener(new SelectDataClickListener(this));
		residentIdCardRadio.setOnCheckedChangeListener(new CardTypeCheckedListener(this));
	}

	/**
	 * A field counts as empty once all whitespace is removed, so "  " fails. Example: phone "",
	 * address " " and postal code "123456" still pass, because only one of the three contact
	 * fields has to be filled.
	 */
	final boolean isFormValid() {
		return (identificationPaperNumber.getText() != null && !identificationPaperNumber.getText().toString().replaceAll("\\s", "").equals("") && carIdentificationCode.getText() != null
				&& !carIdentificationCode.getText().toString().replaceAll("\\s", "").equals("")) && selectedItem != null && licensePlateNumber.getText() != null
				&& !licensePlateNumber.getText().toString().replaceAll("\\s", "").equals("") && driverLicenseNumber.getText() != null && !driverLicenseNumber.getText().toString().replaceAll("\\s", "").equals("")
				&& ((phone.getText() != null && !phone.getText().toString().replaceAll("\\s", "").equals("")) || (address.getText() != null && !address.getText().toString().replaceAll("\\s", "").equals("")) || (postalCode
						.getText() != null && !postalCode.getText().toString().replaceAll("\\s", "").equals("")));
	}

	private void initHandler() {

		// Created on the thread running onCreate; messages sent to it are handled by
		// UpdateCarHandlerCallback.
		updateHandler = new Handler(new UpdateCarHandlerCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_update_car_information));
		// This screen hides the base class's message bar.
		messageBar.setVisibility(View.GONE);
		initViews();
		initHandler();
		// Sent only after the views and handler exist; 38 is passed as the operation code to the
		// base class's request method.
		sendRequest(38);
	}

	@Override
	public void initContentView() {
		// The inflated form fills the parent in both directions.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_update_car_information, null);
		addContentView(view, params);
	}

}
