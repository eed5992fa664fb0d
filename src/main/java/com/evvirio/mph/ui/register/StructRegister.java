/*
 * Hosts the registration form and submits it as either a personal or a company account, depending
 * on the current step. The step is a static value shared with the advanced-info parts, whose
 * checkbox sets it to 2 or 1, while showAdvStep and showCompanyStep set 2 and 3. When the register
 * button is clicked, step 2 submits personal data, step 3 submits company data, and any other step
 * does nothing. Each submission validates its parts, builds a UserInfo and sends it through
 * RequestHelper, using this view's context as both the activity and the callback.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.ui.datastruct.UserInfo;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StructRegister extends ScrollView implements View.OnClickListener {
	StructRegisterNormalPart normalPart;
	StructRegisterAdvPart1 advPart;
	StructRegisterCompanyPart companyPart;
	Button registerButton;

	Context context;

	/**
	 * Because this is static, every instance shares it and it outlives this view.
	 * StructRegisterAdvPart and StructRegisterAdvPart1 also write it when their checkbox changes.
	 */
	private static int step = 1;

	RegisterHandler submitListener;

	public StructRegister(Context context) {
		super(context, null);
	}

	public StructRegister(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		submitListener = new RegisterHandler(this);

	}

	public static void setStep(int ste) {
		step = ste;
	}

	private void submitCompany() {
		// Company photo encoding is disabled
		if (false) {
			Bitmap photo = null;
			ByteArrayOutputStream bs = null;
			try {
				bs = new ByteArrayOutputStream();
				photo.compress(
						android.graphics.Bitmap.CompressFormat.JPEG, 100, bs);
				bs.flush();
				bs.close();
				byte[] bytes = bs.toByteArray();
				String imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bs != null) {
					try {
						bs.flush();
						bs.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
		// The && checks run in order, so companyPart is validated only if normalPart passes, and
		// nothing is sent if either fails. User type 3 marks a company registration.
		if (normalPart.validate() && companyPart.validate()) {
			UserInfo companyInfo = new UserInfo();
			companyInfo.setBasicInfo(normalPart.getHashMap());
			companyInfo.setCompanyPhones(companyPart.getPhonesHashMap());
			companyInfo.setCompanyCars(companyPart.getCarsHashMap());
			companyInfo.setCompanyInfo(companyPart.getOtherInfo());

			companyInfo.setUserType(3);
			String machineId = AppUtils.getPushRegistrationId(context);
			companyInfo.setMachineId(machineId);
			int versionCode = AppUtils.getVersionCode(context);
			companyInfo
					.setVersionCode(String.valueOf(versionCode));
			// The context must be an ActivityBasic that also implements RequestCallback, or these
			// casts throw ClassCastException.
			RequestHelper.sendRequest((ActivityBasic) context, StringLookup.get("lq"),
					StringLookup.get("re"), companyInfo.toJsonString(),
					(RequestCallback) context, submitListener,
					2,
					true);

		}
	}

	private void submitPersonal() {
		// advPart.isValid checks the car items and then the licence items, and it is reached only
		// if normalPart validates. User type 2 marks a personal registration.
		if (normalPart.validate() && advPart.isValid()) {
			UserInfo personalInfo = new UserInfo();
			personalInfo.setBasicInfo(normalPart.getHashMap());
			personalInfo.setPrivateCars(advPart.getCarsHashMap());
			personalInfo.setDriverLicences(advPart
					.getDriverLicenceHashMap());
			personalInfo.setUserType(2);
			String machineId = AppUtils.getPushRegistrationId(context);
			personalInfo.setMachineId(machineId);
			int versionCode = AppUtils.getVersionCode(context);
			personalInfo
					.setVersionCode(String.valueOf(versionCode));

			RequestHelper.sendRequest((ActivityBasic) context,
					StringLookup.get("lq"), StringLookup.get("re"),
					personalInfo.toJsonString(), (RequestCallback) context,
					submitListener, 2,
					true);
		}
	}

	public void showAdvStep() {
		companyPart.setVisibility(View.GONE);
		advPart.setVisibility(View.VISIBLE);
		setStep(2);
	}

	public void addCompanyPhoto(Bitmap bitmap, int resId) {
		companyPart.setPhoto(bitmap, resId);
	}

	public void showCompanyStep() {
		advPart.setVisibility(View.GONE);
		companyPart.setVisibility(View.VISIBLE);
		setStep(3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_register_button:
			switch (step) {
			case 2:
				submitPersonal();
				break;
			case 3:
				submitCompany();
				break;
			}
			break;
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		normalPart = (StructRegisterNormalPart) this
				.findViewById(R.id.register_normal_part);
		advPart = (StructRegisterAdvPart1) this
				.findViewById(R.id.register_adv_part);
		companyPart = (StructRegisterCompanyPart) this
				.findViewById(R.id.register_company_part);
		registerButton = (Button) this
				.findViewById(R.id.register_register_button);
		registerButton.setOnClickListener(this);
		// This runs after the parts are found, so the form starts on the personal step, with the
		// company part hidden and the step set to 2.
		showAdvStep();
	}

}
