/*
 * Fills the screen with a web view that loads the url extra. ConstructPromptDetailWebClient is set
 * before loading, so the first page and every link after it go through that client rather than
 * leaving the view.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * The page of one construction notice (extra "url"); its links open in the same view.
 */
public class ActivityRoadStatusConstructPromptDetail extends ActivityBasic2 {
	@Override
	public void initContentView() {
		WebView web = new WebView(this);
		web.setWebViewClient(new ConstructPromptDetailWebClient(this));
		// A missing url extra passes null to loadUrl.
		web.loadUrl(getIntent().getStringExtra("url"));
		addContentView(web, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("施工提示");
	}
}
