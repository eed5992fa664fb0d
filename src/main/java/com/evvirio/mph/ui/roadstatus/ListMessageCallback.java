/*
 * Handles replies to HighWayListController's request on the handler's thread. Only a what of 1 is
 * handled: ret 0 passes the parsed content to showItems, and ret 1 shows the mapped error text as
 * a toast. Other codes do nothing, so the grid keeps its current contents.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ListMessageCallback implements Handler.Callback {
    final HighWayListController controller;

    ListMessageCallback(HighWayListController highwayimagecontentcontroller) {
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
                        // Content that is not a JSON array becomes an empty array, which showItems
                        // then ignores.
                        try {
                            arrayData = new JSONArray(
                                    AppUtils.parseContent(result));
                        } catch (JSONException e) {
                            arrayData = new JSONArray();
                            e.printStackTrace();
                        }
                        controller.showItems(arrayData);
                        break;
                    case 1:
                        Toast.makeText(
                                controller.context,
                                (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(result)),
                                Toast.LENGTH_SHORT).show();
                        break;

                }
                break;
            }
        }
        // Returning false lets the Handler continue with its own handleMessage.
        return false;
    }
}
