/*
 * Handles replies to a car illegal-record query, delivered as Messages whose data bundle carries
 * the reply JSON under json_result.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityIllegalCarDetail;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class IllegalCarQueryHandler extends Handler {
    final StructIllegalCarQueryCompanyPart owner;

    IllegalCarQueryHandler(StructIllegalCarQueryCompanyPart owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Stays null when the message has no data bundle, and is then passed to the parsers as
        // null.
        String resultJson = null;
        Bundle bundle = msg.getData();
        if (bundle != null) {
            resultJson = bundle.getString("json_result");
        }
        // Only message code 1 is acted on; every other code is dropped.
        switch (msg.what) {
            case 1:
                // A ret of 0 opens ActivityIllegalCarDetail with the parsed content under test and
                // query_type 2. A ret of 1 shows a toast with the ErrorMessages entry keyed by the
                // parsed message as an Integer. Any other ret does nothing.
                switch (AppUtils.parseRet(resultJson)) {
                    case 0:
                        AppUtils.parseContent(resultJson);

                        Intent intent = new Intent(owner.context, ActivityIllegalCarDetail.class);
                        Bundle bu = new Bundle();
                        bu.putString("test", AppUtils.parseContent(resultJson));
                        bu.putInt("query_type", 2);
                        intent.putExtras(bu);
                        this.owner.context.startActivity(intent);
                        return;
                    case 1:
                        Toast.makeText(this.owner.context, (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))), Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
