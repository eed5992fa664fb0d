/*
 * Loads every clicked link in the same WebView and returns true, so links never leave the view for
 * an outside browser.
 */
package com.evvirio.mph.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LawsWebViewClient extends WebViewClient {

	final ActivityLawsAndRegulations lawsActivity;

	LawsWebViewClient(ActivityLawsAndRegulations activitylawsandregulations) {
		lawsActivity = activitylawsandregulations;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
