/*
 * Handler that turns a verify-code response into an image on the owning StructBitmapVerifyCode or
 * into an error toast. Built with the no-argument Handler constructor, so it runs on the Looper of
 * the thread that creates it, and that thread needs one.
 */
package com.evvirio.mph.ui.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Shows the verify-code image returned for a StructBitmapVerifyCode.
 */
class VerifyCodeCallback extends Handler {
	final StructBitmapVerifyCode owner;
	VerifyCodeCallback(StructBitmapVerifyCode bitmapVerifyCode) {
		super();
		owner=bitmapVerifyCode;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle=message.getData();
		String responsePhrase=null;
		if(bundle!=null) {
			responsePhrase=bundle.getString("json_result");
		}
		// Only message what 1 is handled. Ret code 0 turns the parsed content into a bitmap for
		// the owner's image; 1 looks up the parsed error code in ErrorMessages and toasts it; any
		// other code does nothing.
		switch(message.what) {
		case 1:
			int retCode=AppUtils.parseRet(responsePhrase);
			switch(retCode) {
			case 0:
				String content=AppUtils.parseContent(responsePhrase);
				Bitmap bitmap=AppUtils.decodeBase64Bitmap(content);
				owner.verifyCodeImage.setImageBitmap(bitmap);
				break;
			case 1:
				int errorCode=AppUtils.parseMassage(responsePhrase);
				Toast.makeText(owner.context, (CharSequence) ErrorMessages.errorMessages.get(errorCode), Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

}
