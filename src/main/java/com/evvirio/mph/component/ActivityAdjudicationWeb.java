/*
 * Loads a Cordova web page for a logged-in user, with the address made of a looked-up base string
 * followed by the user's phone. The activity acts as its own CordovaInterface, returning itself
 * and a cached thread pool. Unlike the place page, it bypasses the web cache and ignores every
 * Cordova message.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

import app.common.strings.StringLookup;

public class ActivityAdjudicationWeb extends ActivityBasic2 implements CordovaInterface {
	private CordovaWebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ensureLoggedIn();
		// On this early return no layout is added and webView stays null. Nothing else in this
		// class reads webView, so the stubs remain harmless.
		if (!MyApplication.isLoggedIn()) {
			return;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.activity_adjudication_web, null);
		addContentView(layout, params);
		actionBar.setTitle(getResources().getString(R.string.DealCenter));
		// With no user info the phone part is empty and the URL is just the base string.
		String info = MyApplication.userInfo != null ? MyApplication.userInfo.getPhone() : "";
		String url = StringLookup.get("wi") + info;
		webView = (CordovaWebView) findViewById(R.id.adjudication_web);
		// LOAD_NO_CACHE makes the WebView skip its cache and fetch from the network every time, so
		// each visit shows current data.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Config is initialised before the load, matching the place page's order.
		Config.init(this);
		webView.loadUrlIntoView(url);
		// Colour 0 is transparent, so the layout behind the view shows through.
		webView.setBackgroundColor(0);
	}

	@Override
	public void initContentView() {

	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Every message, including load errors, is ignored.
		return null;
	}
	
}
