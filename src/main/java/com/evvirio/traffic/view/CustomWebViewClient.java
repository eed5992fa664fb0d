/*
 * On a load error, replaces the failed page with the bundled 404.html asset, loaded into the
 * owning CustomWebView's WebView.
 */
package com.evvirio.traffic.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebViewClient extends WebViewClient {
	final CustomWebView customWebView;
	CustomWebViewClient(CustomWebView customWebView){
		this.customWebView = customWebView;
	}
	@Override
	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		System.out.println("onReceivedError==onReceivedError==onReceivedError");
		customWebView.webView.loadUrl("file:///android_asset/www/404.html");
	}
}
