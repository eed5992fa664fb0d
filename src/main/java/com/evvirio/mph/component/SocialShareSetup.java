/*
 * Exposes share to page JavaScript through @JavascriptInterface and hands the work to
 * activity.runOnUiThread. There it builds one content object per platform, fills each with the
 * same text, title, link and image, and registers each with the Umeng service. It then limits the
 * panel to those four platforms and opens it over the activity.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * JS interface "android" of the award quiz page: android.share(title, content, url, imgUrl) opens
 * the award quiz share panel for WeChat, Moments, QZone and QQ.
 */
class SocialShareSetup {
	final Context context;
	final Activity activity;

	SocialShareSetup(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@JavascriptInterface
	public void share(final String title, final String content, final String url, final String imgUrl) {
		// JavaScript interface methods are called on a WebView background thread, while the share
		// panel is UI work, so everything runs inside runOnUiThread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				UMSocialService service = UMServiceFactory.getUMSocialService("有奖问答分享");
				// One image, built from imgUrl with the stored context, is shared by all four
				// content objects.
				UMImage image = new UMImage(context, imgUrl);
				WeiXinShareContent weixin = new WeiXinShareContent();
				CircleShareContent circle = new CircleShareContent();
				QZoneShareContent qzone = new QZoneShareContent();
				QQShareContent qq = new QQShareContent();
				BaseShareContent[] contents = {weixin, circle, qzone, qq};
				// Each platform needs its own content type, so the same four fields are set on
				// every one before setShareMedia registers it.
				for (BaseShareContent c : contents) {
					c.setShareContent(content);
					c.setTitle(title);
					c.setTargetUrl(url);
					c.setShareImage(image);
					service.setShareMedia(c);
				}
				// Only these four platforms are offered in the panel.
				service.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
				service.openShare(activity, false);
			}
		});
	}
}
