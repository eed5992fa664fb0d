/*
 * Handler bound to the thread that builds the move-car view; it reads the JSON string stored under
 * json_result in each message and shows toasts for the move-car reply.
 */
package com.evvirio.mph.ui.movecar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class ResponseHandler extends Handler {
	final UIMoveCar moveCar;
	
	ResponseHandler(UIMoveCar moveCar){
		super();
		this.moveCar = moveCar;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Bundle bun = msg.getData();
		String str = null;
		
		if (bun != null) {
			str = bun.getString("json_result");
		}
		
		// Only what code 1, the code SendClickListener passes with its request, is handled; other
		// codes show nothing.
		switch (msg.what) {
		// result of the move-car request
		case 1:{
			// Ret 0 with message code 0 shows the fixed sent toast; ret 0 with any other message
			// code, or ret 1, shows the errorMessages text for that code. Other ret values show
			// nothing.
			switch(AppUtils.parseRet(str)){
				case 0:{
					if(AppUtils.parseMassage(str) == 0){
						Toast.makeText(moveCar.context, "消息已经发送", Toast.LENGTH_SHORT).show();
					}else{
						
						Toast.makeText(moveCar.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(str)), 
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case 1:{
					Toast.makeText(moveCar.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(str)), 
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
			break;
		}
		}
	}
}
