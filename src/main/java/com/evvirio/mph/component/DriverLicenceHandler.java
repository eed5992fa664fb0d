/*
 * Turns server replies for the driver-licence screen into UI changes on the thread that owns the
 * Handler. Each message carries the reply JSON under "json_result" in its data Bundle, and
 * msg.what picks the request: 0 shows licence info, 1 handles a licence removal, 2 shows a QR
 * code. Within each request, AppUtils.parseRet chooses the branch: 0 passes the parsed content on,
 * 1 shows a toast with the mapped error text, and any other code is ignored.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import java.util.HashMap;

class DriverLicenceHandler implements Handler.Callback {

    final ActivityMyDriverLicence driverLicenceActivity;

    DriverLicenceHandler(ActivityMyDriverLicence licence) {
        driverLicenceActivity = licence;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Stays null when the message has no data Bundle, and parseRet then receives null.
        String resultJson = null;
        if (bundle != null) {
            resultJson = bundle.getString("json_result");
        }

        switch (msg.what) {
        case 0:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                driverLicenceActivity.showLicenceInfo(AppUtils.parseContent(resultJson));
                break;
            case 1:
                // The code from parseMassage becomes an Integer key into
                // ErrorMessages.errorMessages, and the text found there is the toast message.
                Toast.makeText(driverLicenceActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        case 1:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                // Success drops the stored driver licence and saves the user info to the file
                // before closing the screen, so the file holds the cleared state.
                MyApplication.userInfo.setDriverLicence(null);
                AppUtils.saveUserFile(driverLicenceActivity.getApplicationContext(),
                        MyApplication.userInfo.toJsonString());
                driverLicenceActivity.finish();
                break;
            case 1:
                Toast.makeText(driverLicenceActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        case 2:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                driverLicenceActivity.showQrCode(AppUtils.parseContent(resultJson));
                break;
            case 1:
                Toast.makeText(driverLicenceActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Returning false reports the message as not consumed, so the Handler's own handleMessage
        // still runs after this callback.
        return false;
    }
}
