/*
 * Handles the result of the add-non-local-car request. On success it adds the car to the global
 * user info, saves the user file, records a reminder alarm and finishes with result code 1. On ret
 * 1 it shows a mapped error toast. It reads form state kept on the activity, including the hour
 * and minute set by NoLocalCarTimeSetListener.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;

/**
 * 添加外地车请求的结果回调
 */
class NoLocalCarResultHandler implements Handler.Callback {
  final ActivityAddMyNoLocalCar activity;

  NoLocalCarResultHandler(ActivityAddMyNoLocalCar activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Bundle data = msg.getData();
    String jsonStr = null;
    if (data != null) {
      jsonStr = data.getString("json_result");
    }

    switch (msg.what) {
    // Only what 1 is processed; other codes and ret values other than 0 or 1 do nothing.
    case 1: {
      int ret = AppUtils.parseRet(jsonStr);
      switch (ret) {
      // The plate stored is the area-prefix string resource followed by activity.plateNumber. The
      // car type code is picked from carTypeNumbers by the spinner's selected position, so that
      // array must line up with the spinner items.
      case 0: {
        // success;
        MyApplication.userInfo.addCar(
          RequestHelper.buildCarParams(activity.engineNumber,
            new StringBuilder(activity.getString(
              R.string.activity_add_car_info_area))
              .append(activity.plateNumber)
              .toString(), activity.engineNumberInput
              .getText().toString(),
            activity.carTypeNumbers[activity.carTypeSpinner
              .getSelectedItemPosition()], "1"));
        AppUtils.saveUserFile(activity.getApplicationContext(),
          MyApplication.userInfo.toJsonString());
        // The alarm is added in both branches with the same plate, day position and time; only the
        // last argument differs, 1 when the prompt box is checked and 0 otherwise.
        if (activity.promptCheckBox.isChecked()) {
          AppUtils.addAlarmPrompt(
            activity.getApplicationContext(),
            MyApplication.userInfo.getPhone(),
            activity.plateNumber,
            activity.daySpinner.getSelectedItemPosition(),
            activity.selectedHour,
            activity.selectedMinute, 1);
        }
        else {
          AppUtils.addAlarmPrompt(
            activity.getApplicationContext(),
            MyApplication.userInfo.getPhone(),
            activity.plateNumber,
            activity.daySpinner.getSelectedItemPosition(),
            activity.selectedHour,
            activity.selectedMinute, 0);
        }

        // Result code 1 is set before finish() so the starting activity receives it.
        activity.setResult(1);
        activity.finish();
        break;
      }
      case 1: {
        // error;
        Toast.makeText(
          activity.getApplicationContext(),
          (CharSequence) ErrorMessages.errorMessages.get(AppUtils
            .parseMassage(jsonStr)), Toast.LENGTH_SHORT)
            .show();
        break;
      }
      }

      break;
    }

    default: {
      break;
    }
    }

    return false;
  }
}
