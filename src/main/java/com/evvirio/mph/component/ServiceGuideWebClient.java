/*
 * Loads every link that the service guide page follows into the same WebView and returns true, so
 * the system does not handle the URL itself.
 */
package com.evvirio.mph.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceGuideWebClient extends WebViewClient {

	final ActivityServiceGuide guideActivity;

	ServiceGuideWebClient(ActivityServiceGuide activityserviceguide) {
		guideActivity = activityserviceguide;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
