// Stand-in for Umeng share's SSO handler base: a platform's app keys, kept when added to the SDK.
package com.umeng.socialize.sso;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UMSsoHandler {
    /** Handlers added through addToSocialSDK. */
    public static final List<UMSsoHandler> added = new ArrayList<UMSsoHandler>();
    protected final String appId;
    protected final String appKey;
    private String targetUrl;

    public UMSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void addToSocialSDK() {
        added.add(this);
    }
}
