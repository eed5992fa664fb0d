/*
 * Handles messages on the car-information screen's updateHandler through handle8. What 1 carries a
 * SelectData picked in the dialog, which is stored as selectedItem and whose name is shown as the
 * plate type. What 0 carries the update reply in the "json_result" bundle entry, and every message
 * returns false.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.ui.selectdata.SelectData;
import com.evvirio.mph.util.AppUtils;

class UpdateCarHandlerCallback implements Handler.Callback {
    final ActivityUpdateCarInformation activity;

    UpdateCarHandlerCallback(ActivityUpdateCarInformation activity) {
        this.activity = activity;
    }

    private boolean handle8(Message msg) {
        Bundle data = msg.getData();
        String jsonResult = null;
        if (data != null) {
            jsonResult = data.getString("json_result");
        }
        switch (msg.what) {
            default:
                break;
            case 1:
                // This must happen before UpdateCarInfoClickListener sends its request, because
                // that request reads selectedItem's code.
                this.activity.selectedItem = ((SelectData) msg.obj);
                this.activity.licensePlateType.setText(this.activity.selectedItem.getName());
                return false;
            case 0:
                // Ret 0 with message code 0 shows the reply's content text. Ret 0 with any other
                // message code, or ret 1, shows the text mapped from that code in ErrorMessages.
                // Other ret codes show nothing.
                switch (AppUtils.parseRet(jsonResult)) {
                    default: {
                        break;
                    }
                    case 0: {
                        if (AppUtils.parseMassage(jsonResult) == 0) {
                            Toast.makeText(this.activity.context, AppUtils.parseContent(jsonResult), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.activity.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonResult)), Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                    case 1:
                        Toast.makeText(this.activity.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonResult)), Toast.LENGTH_SHORT).show();
                        return false;
                }
            }
        return false;
    }

    public boolean handleMessage(Message msg) {
        return handle8(msg);
    }
}
