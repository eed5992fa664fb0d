/*
 * Handles replies to HighWayImageController's request. Every path ends in refreshView, so the
 * image view is made visible whether or not the request succeeded. Only a what of 1 with ret 0
 * loads new data before the refresh.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ImageMessageCallback implements Handler.Callback {
    final HighWayImageController controller;

    ImageMessageCallback(HighWayImageController highwayimagecontentcontroller) {
        super();
        controller = highwayimagecontentcontroller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                String result = msg.getData().getString("json_result");
                int ret = AppUtils.parseRet(result);
                JSONArray arrayData;
                switch (ret) {
                    case 0:
                        arrayData = null;
                        // If the content does not parse, it becomes an empty array, which leaves
                        // imageData unchanged before the refresh.
                        try {
                            arrayData = new JSONArray(
                                    AppUtils.parseContent(result));
                        } catch (JSONException e) {
                            arrayData = new JSONArray();
                            e.printStackTrace();
                        }
                        controller.loadItems(arrayData);
                        controller.refreshView();
                        break;
                    // The message key parsed from the result is looked up in ErrorMessages and
                    // shown as a short toast.
                    case 1:
                        Toast.makeText(
                                controller.context,
                                (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(result)),
                                Toast.LENGTH_SHORT).show();
                        controller.refreshView();
                        break;
                    default:
                        controller.refreshView();
                        break;
                }
                break;
            }
            default:
                controller.refreshView();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback, as the
        // Handler.Callback contract defines.
        return false;
    }
}
