/*
 * Handles the start screen's replies and pushed data, choosing by msg.what and reading the JSON
 * text from the "json_result" bundle entry. What 1 saves the restriction protocol and calls
 * loadNextPage. What 0 compares the server version with getLocalVersion and either shows the
 * forced update or opens MainActivity. What 2 saves the holiday data, may show the optional
 * update, and then opens MainActivity. What 5 turns a pushed JSON message into a stored
 * DataConnectMessage and shows its text, what 6 passes the text to the traffic-rule view, and what
 * 7 logs the user out. Every path returns false.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.ui.UIActionBar3;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.traffic.activity.FragmentDefaultMain;
import com.evvirio.traffic.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.common.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

class StartHandlerCallback implements Handler.Callback {
    final ActivityStart activity;

    StartHandlerCallback(ActivityStart activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message resultMessage) {
        // The bitmap is never set, so this block never runs.
        Bitmap bitmap = null;
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                byte[] bytes = outputStream.toByteArray();
                Base64.encodeToString(bytes, Base64.DEFAULT);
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
        // Without a data bundle, jsonResult stays null and is still passed on to each branch.
        Bundle data = resultMessage.getData();
        String jsonResult = null;
        if (data != null) {
            jsonResult = data.getString("json_result");
            System.out.println("--------result-----------:" + resultMessage.what);
        }
        switch (resultMessage.what) {
            default:
                return false;
            case 0:
                int retCode = AppUtils.parseRet(jsonResult);
                // Ret 1 falls out of this inner switch and opens MainActivity without a version
                // check. Any other ret code besides 0 does nothing.
                switch (retCode) {
                    default:
                        return false;
                    case 0:
                        String res = AppUtils.parseContent(jsonResult);
                        // The content must be a decimal integer. For example, "12" sets
                        // remoteVersion to 12, and with a local version of 11 the forced update is
                        // shown. The value is kept on the activity because what 2 compares it
                        // again.
                        this.activity.remoteVersion = Integer.parseInt(res);
                        // The comparison is strictly greater, so equal versions go straight to
                        // MainActivity.
                        if (activity.remoteVersion > activity.getLocalVersion()) {
                            this.activity.showForceUpdate();
                        } else {
                            this.activity.startActivity(new Intent(activity, MainActivity.class));
                            this.activity.finish();
                        }
                        return false;
                    case 1:
                }
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return false;
            case 2:
                AppUtils.saveTextToFile(ActivityStart.context, jsonResult, "holiday_date.xml");
                // Unlike what 0, a newer version here only offers the optional update, and
                // MainActivity is started either way.
                if (this.activity.remoteVersion > this.activity.getLocalVersion()) {
                    this.activity.showOptionalUpdate();
                }
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return false;
            case 5:
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    DataConnectMessage dataMessage = new DataConnectMessage();
                    // Each key name comes from StringLookup. optString returns "" for a missing
                    // key, so these strings are never null.
                    String msgType = json.optString(StringLookup.get("p"));
                    String subType = json.optString(StringLookup.get("a"));
                    String ret = json.optString(StringLookup.get("s"));
                    String messageText = json.optString(StringLookup.get("d"));
                    JSONObject contentJson = json.optJSONObject(StringLookup.get("f"));
                    // A message without the content object returns here, before anything is parsed
                    // or stored.
                    if (contentJson == null) {
                        return false;
                    }
                    String id = contentJson.optString(StringLookup.get("g"));
                    String phone = contentJson.optString(StringLookup.get("h"));
                    String plate;
                    // The plate is read under one key. If that key is missing or cannot be read as
                    // a string, it is read under a second key, which gives "" when that one is
                    // also absent.
                    try {
                        plate = contentJson.getString(StringLookup.get("j"));
                    } catch (JSONException e) {
                        plate = contentJson.optString(StringLookup.get("k"));
                    }
                    String record = contentJson.optString(StringLookup.get("l"));
                    String name = contentJson.optString(StringLookup.get("z"));
                    String time = contentJson.optString(StringLookup.get("x"));
                    String msg = contentJson.optString(StringLookup.get("c"));
                    DataConnectContent content = new DataConnectContent();
                    content.setId(id);
                    content.setPhone(phone);
                    content.setPlate(plate);
                    content.setMessage(msg);
                    content.setTime(time);
                    content.setStatus(1);
                    content.setName(name);
                    content.setRecord(record);
                    // A non-numeric type throws NumberFormatException, which its own catch below
                    // handles.
                    dataMessage.setMsgType(Integer.parseInt(msgType));
                    // An empty subtype skips setSubType, while a non-numeric one throws like the
                    // type does.
                    if ((subType != null) && (!subType.equals(""))) {
                        dataMessage.setSubType(Integer.parseInt(subType));
                    }
                    dataMessage.setRet(ret);
                    dataMessage.setMessage(messageText);
                    dataMessage.setContent(content);
                    Message newMessage = new Message();
                    newMessage.what = Integer.parseInt(msgType);
                    newMessage.obj = dataMessage;
                    UserInfoStore.getInstance(ActivityStart.context).deleteMessagesByType(21, null);
                    // The status is reset to 0 just before the insert, so the stored content
                    // carries 0, not the 1 set earlier.
                    content.setStatus(0);
                    UserInfoStore.getInstance(ActivityStart.context).insertMessage(dataMessage);
                    String message = content.getMessage();
                    // The same message text is handed to both the action bar's weather display and
                    // the main fragment through static calls.
                    UIActionBar3.showWeather(message);
                    FragmentDefaultMain.update(message);
                    return false;
                } catch (JSONException e) {
                    return false;
                } catch (NumberFormatException e) {
                    return false;
                }
            case 6:
                try {
                    FragmentDefaultMain.updateTrafficRule(jsonResult);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 7:
                // Reminders are cancelled first, while MyApplication.userInfo still supplies the
                // phone they were registered under. The logged-in flag, the user file and the
                // saved login status are cleared after that.
                AppUtils.cancelAlarmPrompts(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone());
                MyApplication.setLoggedIn(false);
                AppUtils.deleteUserFile(this.activity.getApplicationContext());
                AppUtils.saveLoginStatus(this.activity.getApplicationContext(), false);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
                // activities above it. This activity is not
                // finished here.
                this.activity.startActivity(new Intent(this.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return false;
            case 1:
                // The protocol text is written to the file before loadNextPage runs.
                AppUtils.saveTextToFile(ActivityStart.context, jsonResult, "number_restrict_protocol.xml");
                this.activity.loadNextPage();
                return false;
        }
    }
}
