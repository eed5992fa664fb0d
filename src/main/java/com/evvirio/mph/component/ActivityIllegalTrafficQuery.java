/*
 * Hosts a Cordova web view and serves as its CordovaInterface, with no login check. The loaded URL
 * is a looked-up base string followed by the user's phone, which is empty without user info, and a
 * machineId parameter holding the push registration id. Config.init runs before the page loads.
 * onMessage watches for the load-error message and replaces the page with a 404 page bundled in
 * the app's assets. The other plugin callbacks do nothing.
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

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class ActivityIllegalTrafficQuery extends ActivityBasic2 implements CordovaInterface {

	@Override
	public void initContentView() {
	}

	private CordovaWebView cordovaWebView;
	/**
	 * Grows and reuses threads on demand. Cordova plugins reach it through getThreadPool.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// never runs: the switch value is always 0
		switch (0) {
		case 1: {
			ByteArrayOutputStream stream = null;
			try {
				if (0 != 0) {
					stream = new ByteArrayOutputStream();
					((Bitmap) null).compress(Bitmap.CompressFormat.JPEG, 100, stream);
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
		}
		default:
			break;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.activity_adjudication_web, null);
		addContentView(contentView, layoutParams);

		actionBar.setTitle(getResources().getString(R.string.lab_activity_car_illegal_query_sun));
		
		final String userId = MyApplication.userInfo != null ? MyApplication.userInfo.getPhone() : "";
		final String mUrl = StringLookup.get("pi");
		// The machineId part is joined with "&". With no user, the URL is the base string followed
		// directly by "&machineId=" and the id.
		final String url=mUrl + userId+"&machineId="+com.evvirio.mph.util.AppUtils.getPushRegistrationId(getApplicationContext());
		
		this.cordovaWebView = (CordovaWebView) findViewById(R.id.adjudication_web);
		// Reads Cordova's configuration before the first load, so the web view starts with those
		// settings.
		Config.init(this);
    	this.cordovaWebView.loadUrlIntoView(url);
    	this.cordovaWebView .setBackgroundColor(Color.TRANSPARENT); // 设置背景色
	}

	@Override
	public Activity getActivity() {
		// Plugins use this activity as their Android context.
		return this;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public Object onMessage(String id, Object data) {
		// The web view reports a failed page load through this message id, and only that id gets
		// handling here.
		if ("onReceivedError".equals(id)){
			cordovaWebView.loadUrlIntoView("file:///android_asset/www/404.html");
		}
		// Every message, handled or not, returns null.
		return null;
	}

	@Override
	public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {

	}
}
