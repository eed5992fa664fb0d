/*
 * Shows a trip-advice web page in a Cordova web view that fills the activity's content area.
 * onCreate inflates the layout, sets the action bar title, builds the page URL from a looked-up
 * prefix, the signed-in user's phone and the push registration id, and loads it. The activity
 * serves as its own CordovaInterface. onMessage switches the view to a bundled 404 page when a
 * load error is reported, and getThreadPool gives plugins one shared cached pool.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

/**
 * 出行提示界面
 */
public class ActivityTripCaution extends ActivityBasic2 implements
		CordovaInterface {
	private CordovaWebView webView;
	/**
	 * One pool per activity, handed to Cordova plugins through getThreadPool; threads are created
	 * on demand and reused while idle.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap bitmap = null;
		if (bitmap != null) {
			ByteArrayOutputStream os = null;
			try {
				os = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
				Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.flush();
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout childView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_adjudication_web, null);
		addContentView(childView, params);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_trip_caution));
		// Stays empty when nobody is signed in, so the URL then carries an empty user id.
		String userId = "";
		if(MyApplication.userInfo != null){
			userId = MyApplication.userInfo.getPhone();
		}
		// The user id is appended directly to the looked-up prefix and followed by "&machineId=",
		// so the prefix must already open the query string.
		String url = StringLookup.get("gi") + userId + "&machineId=" + AppUtils.getPushRegistrationId(getApplicationContext());
		webView = (CordovaWebView) findViewById(R.id.adjudication_web);
		// Config.init runs before the first load so the Cordova configuration is read before the
		// page is requested.
		Config.init(this);
		webView.loadUrlIntoView(url);
		// A transparent background lets the layout behind the web view show through wherever the
		// page draws nothing.
		webView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	public void initContentView() {
		
	}

	@Override
	public Object onMessage(String id, Object data) {
		// A load failure arrives under this message id, and the view then loads the asset page in
		// its place; every message returns null.
		if ("onReceivedError".equals(id)) {
			String loadUrl = "file:///android_asset/www/404.html";
			webView.loadUrlIntoView(loadUrl);

		}
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {

	}

	@Override
	public Activity getActivity() {
		// Cordova uses this activity as the host for its plugins.
		return this;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

}
