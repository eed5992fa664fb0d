/*
 * Shows a Cordova web view that fills the screen and loads a page whose address is built from a
 * looked-up base string, the signed-in user's phone and the push registration id. The activity is
 * itself the CordovaInterface the web view works with: it returns itself as the host activity and
 * lends a cached thread pool. When Cordova reports a load error, the view switches to a bundled
 * asset page; other messages are ignored.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

import app.common.strings.StringLookup;

public class ActivityAdjudicationPlace extends ActivityBasic2 implements CordovaInterface{
	private CordovaWebView webView;
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with no parent and then added with match-parent parameters, so it
		// fills the content area.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.activity_adjudication_web, null);
		addContentView(layout, params);
		actionBar.setTitle(getResources().getString(R.string.TrafficCenter));
		// Without user info the phone part is empty, so the base string is followed directly by
		// "&machineId=".
		String info = MyApplication.userInfo != null ? MyApplication.userInfo.getPhone() : "";
		String url = StringLookup.get("si")+info+"&machineId="+AppUtils.getPushRegistrationId(getApplicationContext());
		// This lookup only finds the view because addContentView has already attached the inflated
		// layout.
		webView = (CordovaWebView)findViewById(R.id.adjudication_web);
		// Config is initialised before the first load so the web view has its configuration when
		// the URL is loaded.
		Config.init(this); //cordova 初始化
		webView.loadUrlIntoView(url);
		// Colour 0 is fully transparent ARGB, so whatever lies behind the web view shows through
		// while the page draws.
		webView.setBackgroundColor(0);
	}
	
	@Override
	public void initContentView() {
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
		return this;
	}
	
	/**
	 * A cached pool starts threads on demand and reuses idle ones; one pool serves this activity
	 * instance.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	@Override
	public ExecutorService getThreadPool() {
		return threadPool; 
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Show the local error page when the remote page fails to load
		if ("onReceivedError".equals(id)) {
			webView.loadUrlIntoView("file:///android_asset/www/404.html");
		}
		// Every message id, handled or not, returns null.
		return null;
	}
	
}
