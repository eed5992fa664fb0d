/*
 * Provides the same collapsible advanced section as StructModifyInfoAdvPart, but with growable
 * lists of cars and driver licences instead of single items. onFinishInflate configures both
 * UIToolsAddItem lists with item layouts and size limits taken from integer resources. Data goes
 * in as JSON arrays through setCarList and setDriverList and comes back out as lists from each
 * UIToolsAddItem. setAdvancedMode shows the section permanently by hiding the checkbox.
 */
package com.evvirio.mph.ui.modifyinfo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.UIModifyInfor;
import com.evvirio.mph.ui.widget.UIToolsAddItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class StructModifyInfoAdvPart1 extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	Context context;
	Resources resources;
	HashMap hashMap;
	CheckBox enableCheckBox;
	UIToolsAddItem driverLicenceList,carList;
	LinearLayout advContent;
	TextView advTitle;

	public StructModifyInfoAdvPart1(Context context) {
		super(context, null);
	}

	public StructModifyInfoAdvPart1(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.resources = this.context.getResources();

	}

	/**
	 * Must run after inflation. It bypasses the checkbox, so onCheckedChanged does not fire and
	 * the modify type is left as it was.
	 */
	public void setAdvancedMode() {// 设置为高级
		advTitle.setText("高级用户信息");
		enableCheckBox.setVisibility(GONE);
		advContent.setVisibility(View.VISIBLE);
	}

	/**
	 * Short-circuits: if the car list fails validation, the licence list is not validated.
	 */
	public boolean validateAll() {
		return (carList.validateItems() && driverLicenceList
				.validateItems());

	}

	/**
	 * Returns the car list's items as built by its UIToolsAddItem.
	 */
	public List getCarsHashMap() {
		return carList.getItemListHashMap();
	}

	public List getDriverLicenceHashMap() {
		return driverLicenceList.getItemListHashMap();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Type 2 goes with the visible lists and type 1 with the hidden ones.
			UIModifyInfor.setModifyType(2);
			advContent.setVisibility(View.VISIBLE);
		} else {
			UIModifyInfor.setModifyType(1);
			advContent.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		advContent = (LinearLayout) findViewById(R.id.adv_content);
		this.hashMap = new HashMap();
		driverLicenceList = ((UIToolsAddItem) findViewById(R.id.add_driver_information));
		carList = ((UIToolsAddItem) findViewById(R.id.add_car_information));
		this.driverLicenceList.setFunctionDescription("添加驾驶证");
		this.driverLicenceList
				.setItemResource(R.layout.struct_register_test_driverlicence_item);
		this.carList.setFunctionDescription("添加车辆信息（最多可添加3条）");
		this.carList.setItemResource(R.layout.struct_register_test_car_item);
		// The limit is read from an integer resource. The description text set above is separate
		// from it and does not set the limit.
		this.carList.setLimit(context.getResources().getInteger(
				R.integer.personal_car_count_limit));
		this.driverLicenceList.setLimit(context.getResources().getInteger(
				R.integer.personal_driver_licence_count_limit));
		enableCheckBox = (CheckBox) findViewById(R.id.enable_adv);
		advTitle = (TextView) findViewById(R.id.modify_adv_title);
		enableCheckBox.setOnCheckedChangeListener(this);
		// Starts hidden until the box is checked or setAdvancedMode is called.
		advContent.setVisibility(View.GONE);
	}

	/** Empties both lists, before they are filled again. */
	public void resetLists() {
		((LinearLayout) carList.findViewById(R.id.ui_tools_add_content)).removeAllViews();
		((LinearLayout) driverLicenceList.findViewById(R.id.ui_tools_add_content)).removeAllViews();
	}

	public void setCarList(JSONArray carJsonObject) {// 设置车辆信息
		carList.addItems(carJsonObject);
	}

	public void setDriverList(JSONArray driverLicenceObject) {
		driverLicenceList.addItems(driverLicenceObject);
	}

}
