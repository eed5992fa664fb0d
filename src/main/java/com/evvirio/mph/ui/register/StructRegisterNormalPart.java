/*
 * The personal half of the registration form: phone, name, password with confirmation,
 * verification code and referrer phone. validate checks phone, password and code in that order and
 * stops at the first failure, and each failure shows a toast. This part registers itself as the
 * verification code button's callback and gives it the current phone number. getHashMap copies the
 * fields into one shared map for submission.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.StructTimerButton1;
import com.evvirio.mph.ui.widget.TimerCallback;

import java.util.HashMap;

/**
 * 添加个人信息
 */

public class StructRegisterNormalPart extends LinearLayout implements View.OnClickListener, TimerCallback {

	EditText phoneInput;// 手机号码
	EditText userNameInput;// 用户姓名
	EditText passwordInput;// 登陆密码
	EditText passwordConfirmInput;// 登陆密码确认
	EditText verifyCodeInput;// 验证码
	EditText referrerPhoneInput;// 推荐人手机号
	StructTimerButton1 verifyCodeButton;// 获取验证码button

	HashMap formData;// / 存放信息

	private Context context;// / 上下文

	private Resources res;

	public StructRegisterNormalPart(Context context) {
		super(context, null);
	}

	public StructRegisterNormalPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		res = this.context.getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		phoneInput = (EditText) findViewById(R.id.register_phone_number);
		userNameInput = (EditText) findViewById(R.id.register_user_name);
		passwordInput = (EditText) findViewById(R.id.register_login_pw);
		passwordConfirmInput = (EditText) findViewById(R.id.register_login_pw_ag);
		verifyCodeInput = (EditText) findViewById(R.id.register_verify_code);
		verifyCodeButton = (StructTimerButton1) findViewById(R.id.register_get_verify_code_button);

		// Created once per inflate and reused by every getHashMap call, so all callers get the
		// same map object.
		formData = new HashMap();
		referrerPhoneInput = (EditText) findViewById(R.id.register_tjr_phone);
		verifyCodeButton.setCallBack(this);
	}

	private Boolean checkPhone() {
		Boolean ret = false;
		String phone = phoneInput.getText().toString();
		// The phone only needs at least the configured length; longer input passes.
		if (phone == null || phone.length() < res.getInteger(R.integer.phone_length2)) {
			Toast.makeText(context, res.getString(R.string.toast_error_phone_number_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	private Boolean checkPassword() {
		Boolean ret = false;
		String pw = passwordInput.getText().toString();
		String pwAgain = passwordConfirmInput.getText().toString();

		// Length is checked before the match, so a short password reports the format error even if
		// the two entries differ.
		if (pw == null || pw.length() < res.getInteger(R.integer.pw_min_length)) {
			Toast.makeText(context, res.getString(R.string.toast_error_pw_format_error),
					Toast.LENGTH_SHORT).show();
		} else {
			// The comparison is exact and case-sensitive.
			if (pwAgain == null || !pw.equals(pwAgain)) {
				Toast.makeText(context, res.getString(R.string.toast_error_pw_not_equal_error),
						Toast.LENGTH_SHORT).show();
			} else {
				ret = true;
			}

		}
		return ret;
	}

	private Boolean checkVerifyCode() {
		Boolean ret = false;
		String code = verifyCodeInput.getText().toString();
		// This is a minimum length, not an exact one, so longer codes pass.
		if (code == null || code.length() < res.getInteger(R.integer.verify_code_length)) {
			Toast.makeText(context, res.getString(R.string.toast_error_verify_format_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	public Boolean validate() {
		if (checkPhone() && checkPassword() && checkVerifyCode()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onStateChanged(int status) {
	}

	/**
	 * Overwrites the same five keys on each call. Name and referrer are sent as typed, because
	 * validate does not check them.
	 */
	public HashMap getHashMap() {
		formData.put("phone", phoneInput.getText().toString());
		formData.put("name", userNameInput.getText().toString());
		formData.put("password", passwordInput.getText().toString());
		formData.put("captcha", verifyCodeInput.getText().toString());
		formData.put("tjr", referrerPhoneInput.getText().toString());
		return formData;
	}

	@Override
	public String getPhoneNumber() {
		return phoneInput.getText().toString();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

}
