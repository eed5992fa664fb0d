// Stand-in for PhoneGap's DroidGap: an Activity showing one web page, with an error hook.
package com.phonegap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DroidGap extends Activity {
    protected WebView appView;

    /** Loads url into the web view, creating and showing it the first time. */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        if (appView == null) {
            appView = new WebView(this);
            appView.getSettings().setJavaScriptEnabled(true);
            // Only load errors are forwarded; unlike Cordova's web view, no bridge is added that
            // lets the page's JavaScript call native plugins.
            appView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    DroidGap.this.onReceivedError(errorCode, description, failingUrl);
                }
            });
            setContentView(appView);
        }
        appView.loadUrl(url);
    }

    /** Called when a page fails to load: shows the two texts; OK closes the screen. */
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(description).setMessage(failingUrl).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
