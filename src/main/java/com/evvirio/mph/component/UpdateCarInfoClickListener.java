/*
 * Checks the car form in a fixed order: completeness through isFormValid, the identification
 * number through AppUtils.isDateBlank, then the VIN through ValidationUtils.isValidVin. The first
 * check that fails shows its toast and stops the click. Only after all three pass are the optional
 * phone, address and postal code read. These go with the other fields into sendRequest, whose
 * reply comes back on updateHandler.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.ValidationUtils;
import com.evvirio.mph.util.request.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.common.strings.StringLookup;

/**
 * Validates the car form and sends the update request. The reply arrives on updateHandler with what 0,
 * which UpdateCarHandlerCallback handles.
 */
class UpdateCarInfoClickListener implements View.OnClickListener {
    final ActivityUpdateCarInformation activity;

    UpdateCarInfoClickListener(ActivityUpdateCarInformation activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The bitmap is never set, so this block never runs.
        Bitmap bitmap = null;
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                byte[] jpegBytes = outputStream.toByteArray();
                Base64.encodeToString(jpegBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A form that fails several checks shows only the toast for the first failure, so this
        // check also blocks the two below it.
        if (!this.activity.isFormValid()) {
            Toast.makeText(this.activity.context, R.string.toast_error_informatiuon_no_complete, Toast.LENGTH_SHORT).show();
            return;
        }
        // The number passes when isDateBlank returns true for it; a false result shows the
        // identity-card error.
        if (!AppUtils.isDateBlank(this.activity.identificationPaperNumber.getText().toString())) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.toast_error_identify_card_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The VIN is checked only after the form is complete and the identification number has
        // passed.
        if (!ValidationUtils.isValidVin(this.activity.carIdentificationCode.getText().toString())) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.toast_error_vin, Toast.LENGTH_SHORT).show();
            return;
        }
        String phone;
        // Each of these three fields falls back to "" when getText returns null, so buildParams
        // always receives non-null strings for them.
        if (this.activity.phone.getText() == null) {
            phone = "";
        } else {
            phone = this.activity.phone.getText().toString();
        }
        String address;
        if (this.activity.address.getText() == null) {
            address = "";
        } else {
            address = this.activity.address.getText().toString();
        }
        String postalCode;
        if (this.activity.postalCode.getText() == null) {
            postalCode = "";
        } else {
            postalCode = this.activity.postalCode.getText().toString();
        }

        // The activity's context must be both an ActivityBasic and a RequestCallback, or these
        // casts throw. selectedItem holds the plate type chosen through the what 1 dialog result.
        RequestHelper.sendRequest((ActivityBasic) this.activity.context, StringLookup.get("rw"),
                StringLookup.get("ne"),
                RequestHelper.buildParams(this.activity.residentIdCardType,
                        this.activity.identificationPaperNumber.getText().toString(),
                        this.activity.carIdentificationCode.getText().toString(),
                        this.activity.selectedItem.getCode(),
                        this.activity.licensePlateNumber.getText().toString(),
                        this.activity.driverLicenseNumber.getText().toString(),
                        phone, address, postalCode),
                (RequestCallback) this.activity.context, this.activity.updateHandler, 0, true);
    }
}
