/*
 * Shows short toasts on the activity. Code 1 shows the message object as text, codes 2 and 3 add
 * an error label in front of it, and any other code goes to the base handler.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 弹出Toast对话框
class ToastHandler extends Handler {
	
	final FragmentActivityBasic activity;
	
	ToastHandler(FragmentActivityBasic activity) {
		this.activity = activity;
	}

	
	@Override
	public void handleMessage(Message msg) {
		
		switch(msg.what) {
		case 1:
			Toast.makeText(activity, (CharSequence)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, "其他错误代码：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, "网络错误代码：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
