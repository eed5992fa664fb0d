/*
 * Handles an admin activity's download and network events. what 5 updates download progress from
 * sizes in the message bundle, 4 opens the downloaded APK, 1 to 3 show error toasts, and any other
 * code goes to the default Handler.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

import java.io.File;

class AdminMessageHandler extends Handler{
	
	final ActivityAdminBasic adminBasic;
	
	AdminMessageHandler(ActivityAdminBasic basic){
		this.adminBasic = basic;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		Bundle bundle;
		long downLoadSize, fileSize;
		switch (what) {
		case 5:
			bundle = msg.getData();
			// Bundle.getLong yields 0 for a missing key, so absent sizes reach
			// showDownloadProgress as 0.
			downLoadSize = bundle.getLong("downLoadSize");
			fileSize = bundle.getLong("fileSize");
			adminBasic.showDownloadProgress(downLoadSize, fileSize);
			break;
		case 4:
			// msg.obj must hold a File; any other object makes this cast throw ClassCastException.
			AppUtils.openApkFile(MyApplication.appContext, (File) msg.obj);
			break;
		case 1:
			Toast.makeText(this.adminBasic, "网络连接错误", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.adminBasic, "网络请求错误", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this.adminBasic, "其他错误代码", Toast.LENGTH_SHORT).show();
			break;
		default:
			super.handleMessage(msg);
			break;
	    }	
	}
}
