/*
 * Provides a collapsible block with one car item and one driver-licence item, filled from JSON and
 * read back as hash maps. onFinishInflate finds the child views, so every other method relies on
 * inflation having finished. The checkbox shows or hides the block and records the choice through
 * UIModifyInfor.setModifyType: 2 when shown, 1 when hidden.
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
import com.evvirio.mph.ui.register.StructRegisterCarItem;
import com.evvirio.mph.ui.register.StructRegisterDriverLicenceItem;

import java.util.HashMap;

import org.json.JSONObject;

public class StructModifyInfoAdvPart extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	Context context;
	Resources resources;
	HashMap hashMap;
	CheckBox enableCheckBox;
	StructRegisterCarItem carsView;
	StructRegisterDriverLicenceItem driverLicenceView;
	LinearLayout advContent;
	TextView advTitle;

	public StructModifyInfoAdvPart(Context context) {
		super(context, null);
	}

	public StructModifyInfoAdvPart(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.resources = this.context.getResources();

	}

	/**
	 * Returns whatever map the car item view builds from its fields.
	 */
	public HashMap getCarHashMap() {
		return carsView.getItemListHashMap();
	}

	public HashMap getDriverLicenceHashMap() {
		return driverLicenceView.getItemListHashMap();
	}

	/**
	 * Type 2 goes with the visible advanced block and type 1 with the hidden one. The value goes
	 * into a static setter, so it is not stored on this view.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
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
		carsView = (StructRegisterCarItem) findViewById(R.id.cars_content);
		driverLicenceView = (StructRegisterDriverLicenceItem) findViewById(R.id.drivers_content);
		this.hashMap = new HashMap();
		enableCheckBox = (CheckBox) findViewById(R.id.enable_adv);
		advTitle = (TextView) findViewById(R.id.modify_adv_title);
		enableCheckBox.setOnCheckedChangeListener(this);
		// Starts hidden. The modify type is not set until the box is first toggled.
		advContent.setVisibility(View.GONE);
		// Single items are edited here rather than removed, so both delete buttons are hidden.
		carsView.hideDeleteButton();// 隐藏车辆删除按钮
		driverLicenceView.hideDeleteButton();
	}

	public void setCarInfor(JSONObject carJsonObject) {// 设置车辆信息
		carsView.setData(carJsonObject);
	}

	public void setDriverLicenceInfo(JSONObject driverLicenceObject) {
		driverLicenceView.setData(driverLicenceObject);
	}

}
