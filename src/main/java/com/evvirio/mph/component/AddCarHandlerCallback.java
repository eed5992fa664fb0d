/*
 * Handles the reply to an add-car request on the activity's handler, reading the JSON text from
 * the "json_result" bundle entry of a what 1 message. A ret code of 0 adds the car to the shared
 * user record, saves that record, registers an alarm reminder and closes the activity with result
 * 1. A ret code of 1 shows the error text mapped from the reply's message code, and every other
 * case does nothing. The form values are read from ActivityAddMyCar's fields when the reply
 * arrives, so those fields must still hold the submitted input at that point.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

class AddCarHandlerCallback implements Handler.Callback {
    final ActivityAddMyCar activity;

    AddCarHandlerCallback(ActivityAddMyCar activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        // If the message has no bundle, jsonResult stays null and is still passed to parseRet.
        String jsonResult = null;
        Bundle data = msg.getData();
        if (data != null) {
            jsonResult = data.getString("json_result");
        }
        switch (msg.what) {
            default:
                break;
            case 1:
                switch (com.evvirio.mph.util.AppUtils.parseRet(jsonResult)) {
                    default:
                        break;
                    case 0:
                        // The stored plate is the area-prefix string resource followed by
                        // plateNumber. The car type is taken from carTypeNumbers at the spinner's
                        // selected position, so that array must have an entry for every spinner
                        // item.
                        MyApplication.userInfo.addCar(com.evvirio.mph.util.RequestHelper.buildCarParams(this.activity.engineNumber, this.activity.getString(R.string.activity_add_car_info_area) + this.activity.plateNumber, this.activity.engineNumberEdit.getText().toString(), this.activity.carTypeNumbers[this.activity.carTypeSpinner.getSelectedItemPosition()], "0"));
                        // The save runs after addCar, so the written file already contains the new
                        // car.
                        com.evvirio.mph.util.AppUtils.saveUserFile(this.activity.getApplicationContext(), MyApplication.userInfo.toJsonString());
                        // Both calls pass the same values except the last one, which is 1 when the
                        // reminder box is checked and 0 when it is not.
                        if (this.activity.promptCheckBox.isChecked()) {
                            com.evvirio.mph.util.AppUtils.addAlarmPrompt(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone(), this.activity.plateNumber, this.activity.daySpinner.getSelectedItemPosition(), this.activity.hour, this.activity.minute, 1);
                        } else {
                            com.evvirio.mph.util.AppUtils.addAlarmPrompt(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone(), this.activity.plateNumber, this.activity.daySpinner.getSelectedItemPosition(), this.activity.hour, this.activity.minute, 0);
                        }
                        this.activity.setResult(1);
                        this.activity.finish();
                        // Every path returns false, so the Handler still goes on to its own
                        // handleMessage after this callback.
                        return false;
                    case 1:
                        Toast.makeText(this.activity.getApplicationContext(), (CharSequence) com.evvirio.mph.errors.ErrorMessages.errorMessages.get(com.evvirio.mph.util.AppUtils.parseMassage(jsonResult)), Toast.LENGTH_SHORT).show();
                        return false;
                }
        }
        return false;
    }
}
