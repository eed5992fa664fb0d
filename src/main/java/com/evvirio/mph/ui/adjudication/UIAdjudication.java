/*
 * Once inflated, fills its WebView child with the bundled adjudication_info.html asset, with
 * JavaScript enabled, zoom disabled and a transparent background.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

public class UIAdjudication extends LinearLayout {

	WebView webView;
	private Handler handler = new Handler();
	Context context;

	public UIAdjudication(Context context) {
		super(context, null);
	}

	public UIAdjudication(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must contain webViewAdjudication; the page starts loading as soon as
		// inflation completes.
		webView = (WebView) this.findViewById(R.id.webViewAdjudication);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		webView.loadUrl("file:///android_asset/adjudication_info.html");
		// Color 0 is fully transparent ARGB, so the container's own background shows through the
		// page.
		webView.setBackgroundColor(0);

	}


}
