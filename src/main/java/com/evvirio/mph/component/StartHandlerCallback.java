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

/**
 * Routes the start screen's results by message what: 0 version check, 1 protocol file, 2 holiday
 * file, 5 pushed message, 6 traffic rule, 7 logout. Every branch returns false, so the Handler's
 * own handleMessage still runs afterwards.
 */
class StartHandlerCallback implements Handler.Callback {
    final ActivityStart activity;

    StartHandlerCallback(ActivityStart paramActivityStart) {
        this.activity = paramActivityStart;
    }

    public boolean handleMessage(Message paramMessage) {
        // The bitmap is never set, so this block never runs.
        Bitmap localBitmap = null;
        if (localBitmap != null) {
            ByteArrayOutputStream localByteArrayOutputStream = null;
            try {
                localByteArrayOutputStream = new ByteArrayOutputStream();
                localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
                localByteArrayOutputStream.flush();
                localByteArrayOutputStream.close();
                byte[] arrayOfByte2 = localByteArrayOutputStream.toByteArray();
                Base64.encodeToString(arrayOfByte2, 0);
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
            finally {
                if (localByteArrayOutputStream != null) {
                    try {
                        localByteArrayOutputStream.flush();
                        localByteArrayOutputStream.close();
                    } catch (IOException localIOException3) {
                        localIOException3.printStackTrace();
                    }
                }
            }
        }
        // Without a data bundle, str1 stays null and is still passed on to each branch.
        Bundle localBundle = paramMessage.getData();
        String str1 = null;
        if (localBundle != null) {
            str1 = localBundle.getString("json_result");
            System.out.println("--------result-----------:" + paramMessage.what);
        }
        switch (paramMessage.what) {
            default:
                return false;
            case 0:
                // Only ret 0 and 1 leave this screen. Any other ret returns with the screen still
                // open.
                int j = AppUtils.parseRet(str1);
                switch (j) {
                    default:
                        return false;
                    case 0:
                        String res = AppUtils.parseContent(str1);
                        // The content must be a plain integer. It is kept in remoteVersion for the
                        // later comparison in case 2.
                        this.activity.remoteVersion = Integer.parseInt(res);
                        if (activity.remoteVersion > activity.getLocalVersion()) {
                            // A newer remote version stops here, without opening MainActivity or
                            // finishing.
                            this.activity.showForceUpdate();
                        } else {
                            this.activity.startActivity(new Intent(activity, MainActivity.class));
                            this.activity.finish();
                        }
                        return false;
                    // Ret 1 breaks out of the inner switch and opens MainActivity below.
                    case 1:
                }
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return false;
            case 2:
                AppUtils.saveTextToFile(ActivityStart.context, str1, "holiday_date.xml");
                // After the optional-update prompt is shown, MainActivity is still started and
                // this activity finished.
                if (this.activity.remoteVersion > this.activity.getLocalVersion()) {
                    this.activity.showOptionalUpdate();
                }
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return false;
            case 5:
                try {
                    JSONObject localJSONObject1 = new JSONObject(str1);
                    DataConnectMessage localDataConnectMessage = new DataConnectMessage();
                    // optString yields an empty string for a missing key. That is why the sub type
                    // below is parsed only when non-empty.
                    String str5 = localJSONObject1.optString(StringLookup.get("p"));
                    String str6 = localJSONObject1.optString(StringLookup.get("a"));
                    String str7 = localJSONObject1.optString(StringLookup.get("s"));
                    String str8 = localJSONObject1.optString(StringLookup.get("d"));
                    JSONObject localJSONObject2 = localJSONObject1.optJSONObject(StringLookup.get("f"));
                    if (localJSONObject2 == null) {
                        return false;
                    }
                    String str9 = localJSONObject2.optString(StringLookup.get("g"));
                    String str10 = localJSONObject2.optString(StringLookup.get("h"));
                    String str11;
                    try {
                        // getString throws when the key is missing, so the second key serves as
                        // the plate's fallback.
                        str11 = localJSONObject2.getString(StringLookup.get("j"));
                    } catch (JSONException localJSONException) {
                        str11 = localJSONObject2.optString(StringLookup.get("k"));
                    }
                    String str12 = localJSONObject2.optString(StringLookup.get("l"));
                    String str13 = localJSONObject2.optString(StringLookup.get("z"));
                    String str14 = localJSONObject2.optString(StringLookup.get("x"));
                    String msg = localJSONObject2.optString(StringLookup.get("c"));
                    DataConnectContent localDataConnectContent = new DataConnectContent();
                    localDataConnectContent.setId(str9);
                    localDataConnectContent.setPhone(str10);
                    localDataConnectContent.setPlate(str11);
                    localDataConnectContent.setMessage(msg);
                    localDataConnectContent.setTime(str14);
                    localDataConnectContent.setStatus(1);
                    localDataConnectContent.setName(str13);
                    localDataConnectContent.setRecord(str12);
                    // A non-numeric type throws NumberFormatException, which its own catch below
                    // handles.
                    localDataConnectMessage.setMsgType(Integer.parseInt(str5));
                    if ((str6 != null) && (!str6.equals(""))) {
                        localDataConnectMessage.setSubType(Integer.parseInt(str6));
                    }
                    localDataConnectMessage.setRet(str7);
                    localDataConnectMessage.setMessage(str8);
                    localDataConnectMessage.setContent(localDataConnectContent);
                    Message localMessage = new Message();
                    localMessage.what = Integer.parseInt(str5);
                    localMessage.obj = localDataConnectMessage;
                    // Type 21 messages are cleared before the insert.
                    UserInfoStore.getInstance(ActivityStart.context).deleteMessagesByType(21, null);
                    // The stored copy carries status 0. The status 1 set above never reaches the
                    // store.
                    localDataConnectContent.setStatus(0);
                    UserInfoStore.getInstance(ActivityStart.context).insertMessage(localDataConnectMessage);
                    String message = localDataConnectContent.getMessage();
                    // The same message text goes to both the action bar and the main fragment.
                    UIActionBar3.showWeather(message);
                    FragmentDefaultMain.update(message);
                    return false;
                } catch (JSONException localJSONException) {
                    return false;
                } catch (NumberFormatException localNumberFormatException) {
                    return false;
                }
            case 6:
                try {
                    // Any exception from the update is printed and swallowed, so the handler keeps
                    // returning normally.
                    FragmentDefaultMain.updateTrafficRule(str1);
                    return false;
                } catch (Exception localException) {
                    localException.printStackTrace();
                    return false;
                }
            case 7:
                // Alarms are cancelled first, using the current user id, before the login flag and
                // the user file are cleared.
                AppUtils.cancelAlarmPrompts(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone());
                MyApplication.setLoggedIn(false);
                AppUtils.deleteUserFile(this.activity.getApplicationContext());
                AppUtils.saveLoginStatus(this.activity.getApplicationContext(), false);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity is
                // brought forward and the activities above it are closed. This activity is not
                // finished here.
                this.activity.startActivity(new Intent(this.activity, MainActivity.class).setFlags(67108864));
                return false;
            case 1:
                // The protocol text is saved before loadNextPage runs.
                AppUtils.saveTextToFile(ActivityStart.context, str1, "number_restrict_protocol.xml");
                this.activity.loadNextPage();
                return false;
        }
    }
}
