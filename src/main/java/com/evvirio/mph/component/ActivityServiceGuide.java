/*
 * Loads the guide section into the WebView of the laws layout, and keeps link navigation inside
 * that view through ServiceGuideWebClient. The back key walks the page history before it leaves
 * the screen.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;

/**
 * 业务指南: the guide section of the laws page (ti), links followed inside the view.
 */
public class ActivityServiceGuide extends ActivityBasic2
{

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initContentView()
    {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_laws_and_regulations, null);
        webView = ((WebView) view.findViewById(R.id.webview));
        // The UTF-8 default is used to decode pages that declare no charset.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ServiceGuideWebClient(this));
        // Appends the section with &, so the base address from key ti must already carry a query
        // string.
        webView.loadUrl(StringLookup.get("ti") + "&section=guide");
        // Colour 0 is fully transparent, so the layout behind the page shows through.
        webView.setBackgroundColor(0);
        addContentView(view, p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(getResources().getString(R.string.lab_activity_service_guide));
        messageBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back steps through the page history first. Returning true consumes the key, and only
        // with no history left does the default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
