/*
 * Displays the common-laws page in a WebView whose address is obtained through StringLookup.
 * initContentView inflates the layout, configures the WebView through initWebView and then
 * attaches the view. onKeyDown turns the back key into page-history navigation while the WebView
 * still has earlier pages.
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
 * 常用法规类
 * 
 */
public class ActivityLawsAndRegulations extends ActivityBasic2
{

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(StringLookup.get("ti"));
        webView.setBackgroundColor(0); // 把webview透明化
        // Page navigation events go to LawsWebViewClient, which is given this activity.
        webView.setWebViewClient(new LawsWebViewClient(this));

    }

    @Override
    public void initContentView()
    {

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout root's own params are not applied; the
        // MATCH_PARENT params p are supplied instead when addContentView attaches it.
        View view = inflater.inflate(R.layout.activity_laws_and_regulations, null);

        webView = ((WebView) view.findViewById(R.id.webview));
        initWebView();
        addContentView(view, p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(getResources().getString(R.string.lab_activity_laws_and_regulations));
        messageBar.setVisibility(View.GONE);
        sendRequest(39);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back leaves the activity only once the WebView has no earlier page; for example, after
        // following two links, the first two presses step back through those pages.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
