/*
 * Download listener that acts only on completion: it deletes the file StringLookup gives for one
 * key, then sends an app-wide broadcast whose action comes from another key.
 */
package com.evvirio.mph.util;

import app.common.strings.StringLookup;

import android.content.Intent;

import com.download.core.listener.DownloadCallback;
import com.evvirio.mph.appglobal.MyApplication;

class BroadcastDownloadCallback implements DownloadCallback {
		@Override
		public void onCancel(String message) {
		}
		
		@Override
		public void onFailure(String message) {
		}
		
		@Override
		public void onComplete(String path) {
			// The completed path argument is not used; the file to delete is found by lookup key
			// instead.
			FileUtils.deleteFile(StringLookup.get("oq"));
			Intent intent = new Intent();
			intent.setAction(StringLookup.get("o"));
			MyApplication.appContext.sendBroadcast(intent);
		}
		
		@Override
		public void onProgress(long downloadSize, long fileSize) {
			
		}
	}
