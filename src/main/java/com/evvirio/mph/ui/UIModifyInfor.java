/*
 * Profile-edit form built as a ScrollView holding a normal part, a private-user part, a company
 * part and a finish button. After inflation it finds these views, copies the current user type
 * from MyApplication.userInfo into the static modifyType, and fills the matching parts from that
 * stored user info. Tapping finish picks a submit method by modifyType. Each one validates its
 * parts, builds a new UserInfo and sends it through RequestHelper with ModifyInfoHandler and what
 * code 2, so the reply comes back to that handler. The hosting context must be an ActivityBasic
 * that also implements RequestCallback.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.ui.datastruct.UserInfo;
import com.evvirio.mph.ui.modifyinfo.StructModifyInfoAdvPart1;
import com.evvirio.mph.ui.modifyinfo.StructModifyInforCompanyPart;
import com.evvirio.mph.ui.modifyinfo.StructModifyInforNormalPart;
import com.evvirio.mph.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UIModifyInfor extends ScrollView implements View.OnClickListener {

	/**
	 * Set only by the two-argument constructor. The submit methods and ModifyInfoHandler use it
	 * for requests, toasts and navigation.
	 */
	Context context;
	StructModifyInforNormalPart normalPart;
	StructModifyInfoAdvPart1 advPart;
	StructModifyInforCompanyPart companyPart;

	Button finishButton;
	/**
	 * Static, so every instance shares it. Value 1 sends basic info only, 2 adds cars and
	 * licences, and 3 adds company data.
	 */
	private static int modifyType;
	ModifyInfoHandler handler;

	/**
	 * Inflation from XML uses this constructor, and it is the only one that creates the handler
	 * and stores the context.
	 */
	public UIModifyInfor(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new ModifyInfoHandler(this);

	}

	/**
	 * Shows and fills the parts that match modifyType from MyApplication.userInfo. Type 2 hides
	 * the company part and type 3 hides the adv part; any other type leaves visibility as the
	 * layout set it.
	 */
	private void showParts() {
		Log.e("alex", MyApplication.userInfo.toJsonString());
		switch (modifyType) {
		case 2:
			// showing the normal part, and adv part one
			normalPart.setVisibility(View.VISIBLE);
			companyPart.setVisibility(View.GONE);
			normalPart.setNormalInfo(MyApplication.userInfo.basicInfo);
			advPart.resetLists();
			advPart.setCarList(MyApplication.userInfo.privateCars);
			advPart.setDriverList(MyApplication.userInfo.driverLicences);
			break;
		case 3:
			// showing the content of normal and company
			normalPart.setVisibility(View.VISIBLE);
			advPart.setVisibility(View.GONE);
			normalPart.setNormalInfo(MyApplication.userInfo.basicInfo);
			companyPart.setPhonesList(MyApplication.userInfo.companyPhones);
			companyPart.setCarList(MyApplication.userInfo.companyCars);
			companyPart.setOtherInfo(MyApplication.userInfo.companyInfo);
			break;
		default:
			break;
		}
	}

	public UIModifyInfor(Context context) {
		super(context, null);
	}

	/**
	 * Affects all instances, but onFinishInflate overwrites it with the stored user type, so a
	 * value set before inflation does not survive.
	 */
	public static void setModifyType(int modifyType) {
		UIModifyInfor.modifyType = modifyType;
	}

	/**
	 * Sends the edit as user type 3, with basic info, company phones, company cars and other
	 * company details.
	 */
	private void submitCompanyInfo() {
		byte[] bitmapByte = null;
		// picture upload is switched off, this case never runs
		switch (0) {
		case 1: {
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				Bitmap bitmap = null;
				byteArrayOutputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);
				byteArrayOutputStream.flush();
				byteArrayOutputStream.close();
				bitmapByte = byteArrayOutputStream.toByteArray();
				Base64.encodeToString(bitmapByte, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != byteArrayOutputStream) {
					try {
						byteArrayOutputStream.flush();
						byteArrayOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				byteArrayOutputStream = null;
			}
			break;
		}
		default:
			break;
		}
		//end of preparing the picture

		if (normalPart.validateForm()) {
			// The company part is checked only after the normal part passes, so nothing is sent
			// unless both validate.
			if (companyPart.validateAll()) {
				// A fresh UserInfo is built from the form values; MyApplication.userInfo is not
				// changed here.
				UserInfo userInfo = new UserInfo();
				userInfo.setBasicInfo(normalPart.getHashMap());
				userInfo.setCompanyPhones(companyPart.getPhonesHashMap());
				userInfo.setCompanyCars(companyPart.getCarsHashMap());
				userInfo.setCompanyInfo(companyPart.getOtherInfo());
				userInfo.setUserType(3);
				userInfo
						.setMachineId(AppUtils.getPushRegistrationId(context));
				userInfo.setVersionCode(String.valueOf(AppUtils
						.getVersionCode(context)));
				// The context is cast to both ActivityBasic and RequestCallback, so the host must
				// be both or this throws ClassCastException. What code 2 routes the reply to
				// ModifyInfoHandler's branch.
				RequestHelper.sendRequest((ActivityBasic) context,
						StringLookup.get("nq"), StringLookup.get("fe"),
						userInfo.toJsonString(), (RequestCallback) context,
						handler, 2, true);
			}
		}
	}

	/**
	 * Sends only the normal part, as user type 1, after its form validates.
	 */
	private void submitNormalInfo() {
		byte[] bitmapByte = null;
		// picture upload is switched off, this case never runs
		switch (0) {
		case 1: {
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				Bitmap bitmap = null;
				byteArrayOutputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);
				byteArrayOutputStream.flush();
				byteArrayOutputStream.close();
				bitmapByte = byteArrayOutputStream.toByteArray();
				Base64.encodeToString(bitmapByte, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != byteArrayOutputStream) {
					try {
						byteArrayOutputStream.flush();
						byteArrayOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				byteArrayOutputStream = null;
			}
			break;
		}
		default:
			break;
		}
		//end of preparing the picture

		if (normalPart.validateForm()) {
			UserInfo userInfo = new UserInfo();
			userInfo.setBasicInfo(normalPart.getHashMap());
			userInfo.setUserType(1);
			userInfo
					.setMachineId(AppUtils.getPushRegistrationId(context));
			userInfo.setVersionCode(String.valueOf(AppUtils
					.getVersionCode(context)));
			RequestHelper.sendRequest((ActivityBasic) context,
					StringLookup.get("nq"), StringLookup.get("fe"),
					userInfo.toJsonString(), (RequestCallback) context,
					handler, 2, true);
		}
	}
	
	/**
	 * Sends as user type 2 once both the normal and adv parts validate. The cars and licences go
	 * beside the basic info.
	 */
	private void submitAdvInfo() {
		byte[] bitmapByte = null;
		// picture upload is switched off, this case never runs
		switch (0) {
		case 1: {
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				Bitmap bitmap = null;
				byteArrayOutputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);
				byteArrayOutputStream.flush();
				byteArrayOutputStream.close();
				bitmapByte = byteArrayOutputStream.toByteArray();
				Base64.encodeToString(bitmapByte, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != byteArrayOutputStream) {
					try {
						byteArrayOutputStream.flush();
						byteArrayOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				byteArrayOutputStream = null;
			}
			break;
		}
		default:
			break;
		}
		//end of preparing the picture

		if (normalPart.validateForm()) {
			// As in the company path, the adv part is validated only once the normal part has
			// passed.
			if (advPart.validateAll()) {
				Log.e("alex", "*******");
				UserInfo userInfo = new UserInfo();
				userInfo.setBasicInfo(normalPart.getHashMap());
				userInfo.setPrivateCars(advPart.getCarsHashMap());
				userInfo.setDriverLicences(advPart.getDriverLicenceHashMap());
				userInfo.setUserType(2);
				userInfo
						.setMachineId(AppUtils.getPushRegistrationId(context));
				userInfo.setVersionCode(String.valueOf(AppUtils
						.getVersionCode(context)));
				RequestHelper.sendRequest((ActivityBasic) context,
						StringLookup.get("nq"), StringLookup.get("fe"),
						userInfo.toJsonString(), (RequestCallback) context,
						handler, 2, true);
			}
		}
	}

	/**
	 * Only the finish button submits, and a modifyType outside 1 to 3 sends nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_infor_finish:
			// submit the info
			switch (modifyType) {
			case 1:
				submitNormalInfo();
				break;
			case 2:
				submitAdvInfo();
				break;
			case 3:
				submitCompanyInfo();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The parts must be looked up before showParts runs, since it calls methods on them, and
	 * MyApplication.userInfo must already be set by then.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		normalPart = (StructModifyInforNormalPart) findViewById(R.id.modify_infor_normal_part);
		advPart = (StructModifyInfoAdvPart1) findViewById(R.id.modify_infor_adv_part);
		companyPart = (StructModifyInforCompanyPart) findViewById(R.id.modify_infor_company_part);
		finishButton = (Button) findViewById(R.id.modify_infor_finish);
		finishButton.setOnClickListener(this);

		// Read before showParts, so both the shown parts and the later submit path follow the
		// stored user type.
		modifyType = MyApplication.userInfo.getUserType();

		showParts();
	}

}
