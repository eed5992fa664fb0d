/*
 * Handles the result of the add-driver-licence request. On ret 0 it stores the licence, built from
 * the name and number fields, in the global user info. It then saves the user file, opens the
 * driver-licence page and finishes. On ret 1 it toasts the error mapped from parseMassage.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 添加驾驶证请求的结果回调
 */
class DriverLicenceResultHandler implements Handler.Callback {
  final ActivityAddMyDriverLicence activity;

  DriverLicenceResultHandler(ActivityAddMyDriverLicence activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {

    Bitmap imageBitmap = null;

    // imageBitmap 始终为 null，此段不会执行
    if (imageBitmap != null) {
      ByteArrayOutputStream imageStream = null;
      try {
        imageStream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
        imageStream.flush();
        imageStream.close();
        Base64.encodeToString(imageStream.toByteArray(), Base64.DEFAULT);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      finally {
        if (imageStream != null) {
          try {
            imageStream.flush();
            imageStream.close();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }

    // The JSON text travels in the message bundle under json_result; with no bundle, jsonStr stays
    // null and is still passed to the AppUtils parsers.
    Bundle data = msg.getData();
    String jsonStr = null;
    if (data != null) {
      jsonStr = data.getString("json_result");
    }

    // Only what 1 is handled; any other code, and any ret other than 0 or 1, leaves the screen
    // unchanged.
    switch (msg.what) {
    case 1: {
      int ret = AppUtils.parseRet(jsonStr);
      switch (ret) {
      case 0: {
        // success;
        MyApplication.userInfo.setDriverLicence(
          RequestHelper.buildDriverLicenceData(activity.driverNameInput.getText().toString(),
            activity.licenceNumberInput.getText().toString()));
        // The user file is written right after the in-memory update, so the stored JSON holds the
        // new licence before this activity finishes.
        AppUtils.saveUserFile(activity.getApplicationContext(),
          MyApplication.userInfo.toJsonString());
        // The extra's key comes from StringLookup for "w" and carries the value 2 to
        // ActivityMyDriverLicence.
        activity.startActivity(new Intent(activity,
          ActivityMyDriverLicence.class).putExtra(
          StringLookup.get("w"), 2));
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
