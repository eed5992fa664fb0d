/*
 * Turns one JSON push message into a Handler message: fields are read under keys from StringLookup
 * and posted to the static handler, with what set to the numeric type. Type 10 is forwarded as the
 * raw JSON text. Any other type becomes a DataConnectMessage whose DataConnectContent starts at
 * status 1. The final catch drops malformed JSON silently.
 */
package com.evvirio.mph.pushserver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
	/**
	 * Must be assigned before dispatchPushMessage runs; every parsed message goes to it.
	 */
	public static Handler handler;

	public static void dispatchPushMessage(String message) {
		String origin_message = message;
		
		// 图片编码（bmp 恒为 null，不会执行）
		if (1==1) {		
			ByteArrayOutputStream baos = null;
			Bitmap bmp = null;
			if (bmp != null) {
				try {
					baos = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					baos.close();
					String ex_pic = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					if (baos != null) {
						try {
							baos.flush();
							baos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		try {
			JSONObject obj = new JSONObject(message);
			DataConnectMessage msg = new DataConnectMessage();
			String msgType = obj.optString(app.common.strings.StringLookup.get("p"));
			String subType = obj.optString(app.common.strings.StringLookup.get("a"));
			String ret = obj.optString(app.common.strings.StringLookup.get("s"));
			String dmessage = obj.optString(app.common.strings.StringLookup.get("d"));
			JSONObject content = obj.optJSONObject(app.common.strings.StringLookup.get("f"));
			// msgType comes from optString, so a missing field gives an empty string, and parseInt
			// then throws NumberFormatException, which the JSONException catch below does not
			// handle.
			if(Integer.parseInt(msgType)==10){
				Message mess = new Message();
				mess.what = Integer.parseInt(msgType);
				mess.obj = origin_message;
				handler.sendMessage(mess);
			}else{
				String id = content.optString(app.common.strings.StringLookup.get("g"));
				String phone = content.optString(app.common.strings.StringLookup.get("h"));
				String plate = "";
				// getString throws when the first plate key is absent, so the second key is tried
				// as a fallback; optString returns an empty string if both are missing.
				try {
					plate = content.getString(app.common.strings.StringLookup.get("j"));
				} catch (JSONException e) {
					plate = content.optString(app.common.strings.StringLookup.get("k"));
				}
				String record = content.optString(app.common.strings.StringLookup.get("l"));
				String name = content.optString(app.common.strings.StringLookup.get("z"));
				String time = content.optString(app.common.strings.StringLookup.get("x"));
				String contentmessage = content.optString(app.common.strings.StringLookup.get("c"));
				DataConnectContent dc = new DataConnectContent();
				dc.setId(id);
				dc.setPhone(phone);
				dc.setPlate(plate);
				dc.setMessage(contentmessage);
				dc.setTime(time);
				dc.setStatus(1);
				dc.setName(name);
				dc.setRecord(record);
				msg.setMsgType(Integer.parseInt(msgType));
				// An empty subType leaves the message's subType at its default instead of failing
				// in parseInt.
				if ((subType != null) && (!subType.equals(""))) {
					msg.setSubType(Integer.parseInt(subType));
				}
				msg.setRet(ret);
				msg.setMessage(dmessage);
				msg.setContent(dc);
				Message mess = new Message();
				mess.what = Integer.parseInt(msgType);
				mess.obj = msg;
				handler.sendMessage(mess);				
			}
		} catch (JSONException e) {
		}
	}
}
