/*
 * Reads the reply JSON from json_result in the message data, acts only on what 1, and lets the ret
 * code choose the branch.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Handles the driver violation query (what 1): ret 0 lists the records, ret 1 toasts the error.
 */
class DriverQueryHandler extends Handler {
    final ActivityIllegalDriverQueryDetail activity;

    DriverQueryHandler(ActivityIllegalDriverQueryDetail activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A message with no data bundle gives null JSON here instead of failing.
        String resultJson = bundle != null ? bundle.getString("json_result") : null;
        // Any other what code is dropped after the bundle is read.
        if (msg.what != 1)
            return;
        switch (AppUtils.parseRet(resultJson)) {
            case 0:
                activity.driverDetailView.setContent(AppUtils.parseContent(resultJson));
                break;
            case 1:
                // The massage number is boxed to an Integer to look up the error map. Ret values
                // other than 0 and 1 do nothing.
                Toast.makeText(activity, (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
