/*
 * Wraps a WebView inflated from its own layout. The constructor inflates it at once, getView hands
 * the root view to the caller to place, and loadUrl sets JavaScript, DOM storage and zoom options
 * and installs a new CustomWebViewClient before each load. That client reaches back through the
 * package-private webView field.
 */
package com.evvirio.traffic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.trafficmanager3.R;

public class CustomWebView {
	private View rootView;
	/**
	 * Package-private so that CustomWebViewClient can load pages into it.
	 */
	WebView webView;
	private Context context;

	public CustomWebView(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_traffic_custom_webview, null);
		webView = (WebView) rootView.findViewById(R.id.custom_web_view);
		// Color 0 is fully transparent, so the parent's background shows through.
		webView.setBackgroundColor(0);
	}

	public View getView() {
		return rootView;
	}

	public void loadUrl(String url) {
		WebSettings settings = webView.getSettings();
		// 无限制地对javascript的支持
		settings.setJavaScriptEnabled(true);
		// 适应屏幕
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(false);
		// 设置是否支持缩放
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new CustomWebViewClient(this));
		System.out.println(url);
		webView.loadUrl(url);
	}
}
