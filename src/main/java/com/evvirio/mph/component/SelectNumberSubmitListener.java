/*
 * Validates the number selection form and sends it. The checks run in order: completeness, ID
 * card, VIN, then plate number against platePrefix. The first failure toasts its error and returns
 * without sending. When all pass, the field values go through RequestHelper.buildParams to
 * sendRequest, together with resultHandler and the code 1.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.ValidationUtils;
import com.evvirio.mph.util.request.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SelectNumberSubmitListener implements View.OnClickListener {

	final ActivitySelectNumber numberActivity;

	SelectNumberSubmitListener(ActivitySelectNumber activityselectnumber) {
	this.numberActivity = activityselectnumber;
	}

	public void onClick(View view) {
		ByteArrayOutputStream baos = null;
		byte bytes[] = null;
		// Photo encoding, disabled
		if(false)
			try {
				try {
					baos = new ByteArrayOutputStream();
					((Bitmap) null).compress(
							android.graphics.Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					baos.close();
					bytes = baos.toByteArray();
					Base64.encodeToString(bytes, 0);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		// Completeness is checked first, so the field-specific errors appear only for a filled
		// form.
		if ((numberActivity.isInformationComplete() ? 1 : 0) != 1) {
			Toast.makeText(numberActivity.getApplicationContext(),
					R.string.toast_error_informatiuon_no_complete,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String identifyCard = numberActivity.idCardEdit.getText().toString();
		// The ID card text is tested with AppUtils.isDateBlank, and a false result counts as
		// invalid.
		if (!com.evvirio.mph.util.AppUtils.isDateBlank(identifyCard)) {
			Toast.makeText(numberActivity.getApplicationContext(),
					R.string.toast_error_identify_card_error,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String vin = numberActivity.vinEdit.getText().toString();
		if (!ValidationUtils.isValidVin(vin)) {
			Toast.makeText(numberActivity.getApplicationContext(),
					R.string.toast_error_vin, Toast.LENGTH_SHORT).show();
			return;
		}
		// Plate validation uses platePrefix, the value that SelectNumberResultCallback stored from
		// the prefix reply.
		if (!ValidationUtils.isPlateNumberValid(numberActivity.platePrefix, numberActivity.plateNumberEdit.getText()
				.toString())) {
			Toast.makeText(numberActivity.getApplicationContext(),
					R.string.toast_error_plate_number_error, Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			// Field values are read again from the views in this order: plate number, owner name,
			// ID type, ID card, VIN, engine number, phone, import type. The activity serves as
			// both the context and the request callback.
			RequestHelper.sendRequest(
					(ActivityBasic) numberActivity.activity,
					StringLookup.get("rw"),
					StringLookup.get("be"),
					RequestHelper.buildParams(numberActivity.plateNumberEdit.getText()
							.toString(), numberActivity.ownerNameEdit.getText().toString(),
							numberActivity.idCardType, numberActivity.idCardEdit.getText().toString(),
							numberActivity.vinEdit.getText().toString(),
							numberActivity.engineNumberEdit.getText().toString(), numberActivity.phoneEdit
									.getText().toString(), numberActivity.importCarType),
					(RequestCallback) numberActivity.activity, numberActivity.resultHandler, 1, true);
			return;
		}
	}
}
