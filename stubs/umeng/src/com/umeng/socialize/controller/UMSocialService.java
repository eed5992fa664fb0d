// Stand-in for Umeng share's UMSocialService: keeps the contents it is given; opens no panel.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();
    private int openCount;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** One content per platform: a content of the same kind replaces the earlier one. */
    public void setShareMedia(BaseShareContent content) {
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getClass() == content.getClass()) {
                contents.set(i, content);
                return;
            }
        }
        contents.add(content);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Counts the request; no share panel is shown. */
    public void openShare(Activity activity, boolean forceLogin) {
        openCount++;
    }

    public List<BaseShareContent> getShareContents() {
        return contents;
    }

    public int getOpenCount() {
        return openCount;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
