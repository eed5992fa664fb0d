/*
 * Umeng push service that turns each incoming push into a call to
 * PushMessageParser.dispatchPushMessage. The intent's "body" extra is parsed as JSON, the "custom"
 * string inside its inner "body" object is decrypted with RsaCipher, and the decrypted text is
 * dispatched. A NotificationHelper is created when the service starts.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import app.common.strings.StringLookup;

import com.evvirio.mph.appglobal.NotificationHelper;
import com.evvirio.mph.util.RsaCipher;
import com.umeng.message.UmengBaseIntentService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushForUmeng extends UmengBaseIntentService {
	
	@Override
	public void onCreate() {
		super.onCreate();
		//初始化
		new NotificationHelper(this);
	}
	

    @Override
    protected void onMessage(Context context, Intent intent) {
        // 未启用的图片编码分支
        int mode = 0;
        switch (mode) {
            case 1:
                Bitmap bitmap = null;
                ByteArrayOutputStream stream = null;
                try {
                    if (bitmap != null) {
                        stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onMessage(context, intent);  //必须调用父类方法
        String message = intent.getStringExtra("body");//推送消息
        try {
			
			// 获取消息体
			JSONObject bodyObject = new JSONObject(message).getJSONObject("body");
			String  custom = bodyObject.getString("custom");
			PushMessageParser.dispatchPushMessage(RsaCipher
					.getInstance().decrypt(StringLookup.get("vr"), custom));	
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
    
    
    }  
    
}
