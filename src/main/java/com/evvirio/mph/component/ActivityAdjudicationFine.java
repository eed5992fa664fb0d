/*
 * Hosts a Cordova web view that loads a page built from a looked-up base string, the user's phone
 * and the push registration id. Unlike the other screens, it leaves initContentView empty and adds
 * its layout itself in onCreate before setting the title and loading the URL. As the
 * CordovaInterface, it returns itself as the activity and a single cached thread pool, and
 * onMessage loads a bundled error page when the web view reports a failed load.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class ActivityAdjudicationFine extends ActivityBasic2 implements CordovaInterface {

	private CordovaWebView webView;

	/**
	 * One cached pool, created with the activity; getThreadPool returns this same instance on
	 * every call.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	/**
	 * Left empty because onCreate adds the content itself through addContentView.
	 */
	@Override
	public void initContentView() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public ExecutorService getThreadPool() {
		return this.threadPool;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	@Override
	public void startActivityForResult(CordovaPlugin plugin, Intent intent,
			int requestCode) {
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No image is attached, so the encoding below is skipped.
		Bitmap imgBm = null;
		ByteArrayOutputStream bos = null;
		if (imgBm != null) {
			try {
				bos = new ByteArrayOutputStream();
				imgBm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.activity_adjudication_web, null);

		// The layout is added here by hand, so findViewById for the web view works only after this
		// line.
		this.addContentView(relativeLayout, layoutParams);

		this.actionBar.setTitle(this.getResources().getString(
				R.string.MoneyPlace));

		// Stays empty when no user info is held, so in that case the URL has nothing between the
		// looked-up string and "&machineId=".
		String userName = "";
		if (MyApplication.userInfo != null) {
			userName = MyApplication.userInfo.getPhone();
		}

		String url = StringLookup
				.get("di");

		// The phone is appended directly after the looked-up string. With phone P and registration
		// id R, the URL ends in P&machineId=R.
		url += userName + "&machineId=" + AppUtils.getPushRegistrationId(this.getApplicationContext());

		this.webView = (CordovaWebView) this.findViewById(R.id.adjudication_web);

		// Config.init runs before the first loadUrlIntoView call.
		Config.init(this);

		this.webView.loadUrlIntoView(url);

		// The value 0x00 has an alpha of zero, so the web view background is transparent.
		this.webView.setBackgroundColor(0x00);
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Any other message id is ignored, and null is returned for every id.
		if ("onReceivedError".equals(id)) {
			this.webView.loadUrlIntoView("file:///android_asset/www/404.html");
		}
		return null;
	}
}
