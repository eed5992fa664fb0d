package com.evvirio.mph.util;

import android.content.Intent;

import com.a.a.a.b;
import com.evvirio.mph.appglobal.MyApplication;

/**
 * When the path callback fires, deletes a file and sends an action broadcast through the
 * application context. The other callbacks do nothing.
 */
class BroadcastDownloadCallback implements b {
		@Override
		public void c(String message) {
		}
		
		@Override
		public void b(String message) {
		}
		
		@Override
		public void a(String path) {
			FileUtils.deleteFile(a.c.c.b.a("oq"));
			Intent intent = new Intent();
			intent.setAction(a.c.c.b.a("o"));
			MyApplication.appContext.sendBroadcast(intent);
		}
		
		@Override
		public void a(long fileSize, long downloadSize) {
			
		}
	}
