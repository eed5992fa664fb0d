/*
 * Holds the company section of the info form: name and code text fields plus growable lists of
 * phone numbers and cars. onFinishInflate wires the lists with their item layouts and a car limit
 * from resources, so every other method needs inflation to have finished. setOtherInfo,
 * setPhonesList and setCarList fill the form. validateAll checks it, and getOtherInfo,
 * getPhonesHashMap and getCarsHashMap read it back.
 */
package com.evvirio.mph.ui.modifyinfo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.UIToolsAddItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class StructModifyInforCompanyPart extends LinearLayout {

	UIToolsAddItem phoneNumbersItem, carsItem;
	EditText companyCodeEdit, companyNameEdit;
	Context context;
	Resources resources;

	public StructModifyInforCompanyPart(Context context) {
		super(context, null);
	}

	public StructModifyInforCompanyPart(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.resources = this.context.getResources();
	}

	/**
	 * Order matters: && stops at the first failure, so later checks and their toasts are skipped.
	 * Phones are checked first and the company code last.
	 */
	public boolean validateAll() {
		return (this.phoneNumbersItem.validateItems()
				&& this.carsItem.validateItems() && checkCompanyName() && checkCompanyCode());
	}

	public boolean checkCompanyName() {// 企业名称验证
		// Only an empty field is rejected. Text made only of spaces has a length above zero and
		// passes.
		String companyName = companyNameEdit.getText().toString();
		if ((companyName != null) && (companyName.length() > 0)) {
			return true;
		}
		Toast.makeText(
				this.context,
				this.resources.getString(R.string.toast_error_company_name_error),
				Toast.LENGTH_SHORT).show();
		return false;
	}

	public boolean checkCompanyCode() {// 企业代码验证
		String companyCode = companyCodeEdit.getText().toString();
		if ((companyCode != null) && (companyCode.length() > 0)) {
			return true;
		}
		Toast.makeText(
				this.context,
				this.resources.getString(R.string.toast_error_company_code_error),
				Toast.LENGTH_SHORT).show();
		return false;
	}

	public List getCarsHashMap() {
		return this.carsItem.getItemListHashMap();
	}

	/**
	 * The keys match those setOtherInfo reads, so a map from here can be fed straight back to it.
	 */
	public HashMap getOtherInfo() {
		HashMap hashMap = new HashMap();
		hashMap.put("companyname", this.companyNameEdit.getText().toString());
		hashMap.put("companycode", this.companyCodeEdit.getText().toString());
		return hashMap;
	}

	public List getPhonesHashMap() {
		return this.phoneNumbersItem.getItemListHashMap();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.phoneNumbersItem = ((UIToolsAddItem) findViewById(R.id.add_phone_number));
		this.carsItem = ((UIToolsAddItem) findViewById(R.id.add_car_information));
		this.phoneNumbersItem.setFunctionDescription("添加电话号码");
		this.phoneNumbersItem
				.setItemResource(R.layout.struct_register_test_phone_item);
		this.carsItem.setFunctionDescription("添加车辆信息（最多可添加3条）");
		this.carsItem.setItemResource(R.layout.struct_register_test_car_item);
		// The company car limit comes from its own integer resource, separate from the description
		// text.
		this.carsItem.setLimit(context.getResources().getInteger(
				R.integer.company_car_count_limit));
		companyCodeEdit = (EditText) findViewById(R.id.register_company_number);
		companyNameEdit = (EditText) findViewById(R.id.register_company_name);

	}

	public void setCarList(JSONArray carList) {
		carsItem.addItems(carList);
	}

	/**
	 * Expects CharSequence values under the same keys getOtherInfo writes. Any other value type
	 * fails the cast.
	 */
	public void setOtherInfo(HashMap otherInfoMap) {
		companyNameEdit.setText((CharSequence) otherInfoMap.get("companyname"));
		companyCodeEdit.setText((CharSequence) otherInfoMap.get("companycode"));
	}

	public void setPhonesList(JSONArray phonesList) {
		phoneNumbersItem.addItems(phonesList);

	}

}
