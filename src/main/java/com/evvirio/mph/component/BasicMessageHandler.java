/*
 * Handles an ActivityBasic's download and network events. what 5 updates download progress from
 * bundle sizes, 4 opens the downloaded APK, 1 to 3 show error toasts, and other codes go to the
 * default Handler. onRequestDone is then called on the activity.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

import java.io.File;

class BasicMessageHandler extends Handler {

	final ActivityBasic basic;
	
	BasicMessageHandler(ActivityBasic basic){
		this.basic = basic;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		Bundle bundle;
		long downLoadSize, fileSize;
		switch (what) {
		case 5:
			bundle = msg.getData();
			downLoadSize = bundle.getLong("downLoadSize");
			fileSize = bundle.getLong("fileSize");
			basic.showDownloadProgress(downLoadSize, fileSize);
			break;
		case 4:
			AppUtils.openApkFile(MyApplication.appContext, (File) msg.obj);
			break;
		case 1:
			Toast.makeText(this.basic, "网络连接错误", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.basic, "网络请求错误", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this.basic, "其他错误代码", Toast.LENGTH_SHORT).show();
			break;
		default:
			super.handleMessage(msg);
			break;
	    }
		// Every case breaks out of the switch to reach this call, so it runs for each message,
		// unknown codes included.
		basic.onRequestDone();
	}
}
