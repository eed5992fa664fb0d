/*
 * Screen section that shows a bundled HTML page from the app's assets in a WebView found after
 * inflation.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

public class UIQuicklyDeal extends LinearLayout {

	Context context;

	public UIQuicklyDeal(Context context) {
		super(context, null);
	}

	public UIQuicklyDeal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must contain a WebView with this id, or the settings call below fails with a
		// NullPointerException.
		WebView webView = (WebView) findViewById(R.id.webViewQuicklyDeal);
		// 允许JavaScript执行
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setSupportZoom(false); // 是否展示放大缩小功能
		webView.loadUrl("file:///android_asset/quickly_deal_info.html");
		// Colour 0 is fully transparent, so the layout behind the WebView shows through the page.
		webView.setBackgroundColor(0);
	}

}
