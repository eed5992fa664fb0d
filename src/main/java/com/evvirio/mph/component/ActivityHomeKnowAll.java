/*
 * Hosts a Cordova web view for a logged-in user, and acts as the CordovaInterface that gives
 * plugins this activity and a thread pool. onCreate calls ensureLoggedIn and then checks
 * isLoggedIn again. Only when that check passes does it add the layout, find the web view,
 * initialise Cordova's Config and load a URL made of a looked-up base string plus the user's
 * phone. Plugin result requests and messages are accepted but not acted on.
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

public class ActivityHomeKnowAll extends ActivityBasic2 implements CordovaInterface {

	@Override
	public void initContentView() {
	}

	private CordovaWebView cordovaWebView;
	/**
	 * A cached pool creates threads on demand and reuses idle ones. Cordova plugins reach it
	 * through getThreadPool for work off the UI thread.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ensureLoggedIn();
		// When the user is still not logged in after ensureLoggedIn, the activity keeps no added
		// content view and loads no page.
		if (MyApplication.isLoggedIn()) {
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
			
			RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.activity_adjudication_web, null);
			addContentView(contentView, layoutParams);
			
			actionBar.setTitle(getResources().getString(R.string.lab_activity_konw_all));
			
			// Falls back to an empty string, so the URL becomes the bare base string when userInfo
			// is null.
			final String userId = MyApplication.userInfo != null ? MyApplication.userInfo.getPhone() : "";
			final String mUrl = StringLookup.get("ri");
			this.cordovaWebView = (CordovaWebView) findViewById(R.id.adjudication_web);
			// Loads Cordova's configuration for this activity. It runs before loadUrlIntoView so
			// the web view starts with those settings.
			Config.init(this);
			this.cordovaWebView.loadUrlIntoView(mUrl+ userId);
			this.cordovaWebView .setBackgroundColor(Color.TRANSPARENT);
		}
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

	/**
	 * No plugin is stored, so nothing routes later activity results back to a plugin.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {

	}

}
