// Stand-in for Cordova's CordovaWebView: a WebView that reports load errors to its CordovaInterface.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
        setup();
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (getContext() instanceof CordovaInterface) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("errorCode", errorCode).put("description", description).put("url", failingUrl);
                    } catch (JSONException e) {
                    }
                    ((CordovaInterface) getContext()).onMessage("onReceivedError", data);
                }
            }
        });
    }

    /**
     * This stub only calls loadUrl; Cordova's loadUrlIntoView also starts a load timeout that
     * reports an error when the page takes too long.
     */
    public void loadUrlIntoView(String url) {
        loadUrl(url);
    }
}
