/*
 * Holds the basic part of the info form: phone number, name and verification code fields.
 * validateForm checks the phone length and then the code length against integer resources,
 * toasting on the first failure. getHashMap packs the three fields through RequestHelper.
 * setNormalInfo fills phone and name from JSON and leaves the code field untouched.
 */
package com.evvirio.mph.ui.modifyinfo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StructModifyInforNormalPart extends LinearLayout {
	private Context context;
	private Resources resources;
	EditText phoneEdit, nameEdit, codeEdit;
	HashMap hashMap;

	public StructModifyInforNormalPart(Context context) {
		super(context, null);
	}

	public StructModifyInforNormalPart(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.resources = this.context.getResources();
	}

	/**
	 * Only a minimum length is checked, against R.integer.phone_length2. The characters themselves
	 * are not examined.
	 */
	private Boolean checkPhone() {
		String phoneString = phoneEdit.getText().toString();
		boolean result;

		if ((phoneString != null)
				&& (phoneString.length() >= resources.getInteger(R.integer.phone_length2))) {
			result = true;
		} else {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_phone_number_error),
					Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	/**
	 * Like checkPhone, this checks only a minimum length, here against
	 * R.integer.verify_code_length.
	 */
	private Boolean checkVerifyCode() {// 验证验证码是否正确
		boolean result;
		String verifyEditString = codeEdit.getText().toString();

		if ((verifyEditString != null)
				&& (verifyEditString.length() >= resources
						.getInteger(R.integer.verify_code_length))) {
			result = true;
		} else {
			Toast.makeText(
					context,
					resources.getString(R.string.toast_error_verify_format_error),
					Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	/**
	 * && skips the code check, and its toast, when the phone check fails.
	 */
	public Boolean validateForm() {

		return ((checkPhone().booleanValue()) && (checkVerifyCode()
				.booleanValue())) ? true : false;
	}

	/**
	 * Rebuilds the cached map from the current field text on every call, so it reflects edits made
	 * since the last call.
	 */
	public HashMap getHashMap() {
		hashMap = RequestHelper.buildNormalInfoMap(phoneEdit.getText().toString(), nameEdit
				.getText().toString(), codeEdit.getText().toString());
		return hashMap;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		phoneEdit = (EditText) findViewById(R.id.register_phone_number);
		nameEdit = (EditText) findViewById(R.id.register_user_name);
		codeEdit = (EditText) findViewById(R.id.register_verify_code);
		hashMap = new HashMap();
	}

	/**
	 * Both keys are read with getString, which throws if a key is missing. The exception is only
	 * printed, and if phone is missing, the name stays unset as well.
	 */
	public void setNormalInfo(JSONObject normalInfor) {
		try {
			this.phoneEdit.setText(normalInfor.getString("phone"));
			this.nameEdit.setText(normalInfor.getString("name"));
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
