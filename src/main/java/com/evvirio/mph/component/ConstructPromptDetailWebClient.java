/*
 * Keeps link clicks inside the detail screen's WebView: each requested URL is loaded into the same
 * view, and returning true tells the system not to handle it itself.
 */
package com.evvirio.mph.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ConstructPromptDetailWebClient extends WebViewClient {

	final ActivityRoadStatusConstructPromptDetail detailActivity;

	ConstructPromptDetailWebClient(ActivityRoadStatusConstructPromptDetail activityroadstatusconstructpromptdetail) {
		detailActivity = activityroadstatusconstructpromptdetail;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
