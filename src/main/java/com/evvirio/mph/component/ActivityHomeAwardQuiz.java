/*
 * Shows a full-screen web page inside the activity, built in onCreate because initContentView does
 * nothing here. The page URL is a looked-up base string with the logged-in user's phone appended,
 * or with nothing appended when there is no user info. JavaScript is enabled and a
 * SocialShareSetup object is exposed to the page's script, so the page can call back into the app.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityHomeAwardQuiz extends ActivityBasic2 {
	/**
	 * Obtained once per activity instance from the Umeng social factory, keyed by a fixed label.
	 */
	private final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("有奖问答分享");
	/**
	 * Left empty, so no content exists until onCreate adds the inflated layout after
	 * super.onCreate returns.
	 */
	@Override
	public void initContentView() {
	}

	private WebView webView;
	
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
					Base64.encodeToString(stream.toByteArray(), 0);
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
		actionBar.setTitle(getResources().getString(R.string.lab_activity_award_quiz));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout contentView =(RelativeLayout)LayoutInflater.from(this)
				.inflate(R.layout.home_award_quiz, null);
		addContentView(contentView,layoutParams);
		webView = (WebView) findViewById(R.id.award_quiz_web);
		// The phone is concatenated directly onto the base string, so with no user info the base
		// URL is loaded as it is.
		final String mUrl = StringLookup.get("ei");
		String userId = MyApplication.userInfo != null?MyApplication.userInfo.getPhone():"";
		final WebSettings ws = webView.getSettings();
		// JavaScript must be on, or the page could not reach the interface registered two lines
		// below.
		ws.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every visit fetch the page again instead of reusing a stored copy.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The object's exposed methods become reachable from page script under the global name
		// "android".
		webView.addJavascriptInterface(new SocialShareSetup(this, this), "android");
		webView.loadUrl(mUrl+userId);
		// A colour of 0 is fully transparent ARGB, so the activity background shows through the
		// page.
		webView.setBackgroundColor(0); // 设置背景色
		
	}

}
