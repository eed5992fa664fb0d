/*
 * "Mine" settings panel. The constructor registers QQ, QZone, WeChat and WeChat Moments handlers
 * with the Umeng social SDK. After inflation the panel wires each row to one click handler and
 * shows the login state and invitation code. Clicks either open screens (login-gated rows fall
 * back to the login screen) or send requests through RequestHelper. The casts require the hosting
 * context to be an Activity that implements RequestCallback. Responses for request types 3 (share
 * content) and 4 (user info) come back to handleMessage. There they either fill the share content
 * or refresh the stored login data.
 */
package com.evvirio.mph.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityAbout;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.component.ActivityFeedBack;
import com.evvirio.mph.component.ActivityFrogetPassWord;
import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.component.ActivityModifyInformation;
import com.evvirio.mph.component.ActivityRestrictSetting;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.handler.ActivityCallbackHub;
import com.evvirio.mph.util.handler.MessageListener;
import com.evvirio.mph.util.request.RequestCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.strings.StringLookup;

public class UIHomeMinePart extends LinearLayout implements View.OnClickListener, MessageListener {
	LinearLayout myCountLayout;
	LinearLayout mySetLayout;
	LinearLayout restrictSetLayout;
	LinearLayout suggestionLayout;
	LinearLayout checkUpdateLayout;
	LinearLayout aboutUsLayout;
	LinearLayout soundPromptLayout;
	LinearLayout shareLayout;
	TextView loginStatusView;
	TextView invitationCodeView;

	Button quitButton;
	Context context;
	Resources resources;
	Handler handler;
	/**
	 * One social-service instance serves two paths: shareToPlatforms stores content on it, and the
	 * share click opens its panel.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("软件推广分享");

	public UIHomeMinePart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		// initView runs before inflation finishes. It casts context to Activity, so inflating with
		// any other kind of context throws ClassCastException.
		initView();
	}

	public UIHomeMinePart(Context context) {
		super(context, null);
	}

	private void initView() {
		initQqShare();
		initWeixinShare();

	}

	/**
	 * Builds four content objects (WeChat, Moments, QZone, QQ) that all carry the same text,
	 * title, link and image. Each is set on the shared service. It is called only after a
	 * successful type 3 response.
	 */
	private void shareToPlatforms(String imgUrl, String title, String cotent, String url) {

		// A single UMImage built from the server's image URL is reused by all four contents.
		UMImage shareImage = new UMImage((Activity) context, imgUrl);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(cotent);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(shareImage);
		shareService.setShareMedia(weixinContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(cotent);
		circleMedia.setTitle(title);
		circleMedia.setShareImage(shareImage);
		circleMedia.setTargetUrl(url);
		shareService.setShareMedia(circleMedia);

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(cotent);
		qzone.setTargetUrl(url);
		qzone.setShareImage(shareImage);
		qzone.setTitle(title);
		shareService.setShareMedia(qzone);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(cotent);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(shareImage);
		qqShareContent.setTargetUrl(url);
		shareService.setShareMedia(qqShareContent);
	}

	/**
	 * The QQ and QZone handlers share one id/key pair. addToSocialSDK registers each handler with
	 * the SDK.
	 */
	private void initQqShare() {
		// QQ分享
		String qqAppId = "YOUR_QQ_APP_ID";
		String qqAppKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, qqAppId, qqAppKey);
		qqSsoHandler.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.trafficmanager3");
		qqSsoHandler.addToSocialSDK();

		// 腾讯空间分享
		QZoneSsoHandler qZone = new QZoneSsoHandler((Activity) context, qqAppId, qqAppKey);
		qZone.addToSocialSDK();
	}

	/**
	 * Two WeChat handlers are built from the same credentials. The second is switched to Moments
	 * with setToCircle(true), so both targets get registered.
	 */
	private void initWeixinShare() {
		// 微信分享
		String appID = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler((Activity) context, appID, appSecret);
		wxHandler.addToSocialSDK();

		// 微信朋友圈分享
		UMWXHandler wxCircleHandler = new UMWXHandler((Activity) context, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * Sends the logout request, built from the stored phone number, as request type 1. Its
	 * response goes to the handler supplied by setHandler, which is null if setHandler was never
	 * called, not to handleMessage here. MyApplication.userInfo must be set first.
	 */
	private void logout() {
		HashMap<String, String> params = RequestHelper.createParams(MyApplication.userInfo.getPhone());
		RequestHelper.sendRequest((ActivityBasic) context, // context
				StringLookup.get("vq"),
				StringLookup.get("se"),
				params, // 参数
				(RequestCallback) context, // 返回数据的处理
				handler, // handler
				1, // 请求类型
				true);
	}

	/**
	 * Requests the share content as type 3, with a parameter map built from an empty phone. This
	 * view registers with ActivityCallbackHub for the reply.
	 */
	private void getShareInfo() {
		HashMap<String, String> params = RequestHelper.createParams("");
		RequestHelper.sendRequest((Activity) context, // context
				StringLookup.get("cw"),
				StringLookup.get("kr"),
				params, // 参数
				(RequestCallback) context, // 返回数据的处理
				ActivityCallbackHub.getInstance().register(this), // handler
				3, // 请求类型
				true);
	}

	/**
	 * The machine id is read from the stored user JSON. If "machineid" is missing, getString
	 * throws JSONException, and that exception propagates to the caller before any request is
	 * sent.
	 */
	private void getUserInfo() throws JSONException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", MyApplication.userInfo.getPhone());
		params.put("machineID", MyApplication.userInfo.userJson.getString("machineid"));
		RequestHelper.sendRequest((Activity) context, // context
				StringLookup.get("zq"),
				StringLookup.get("ye"),
				params, // 参数
				(RequestCallback) context, // 返回数据的处理
				ActivityCallbackHub.getInstance().register(this), // handler
				4, // 请求类型
				true);

	}

	/**
	 * result stays null when the message has no bundle. msg.what carries the request type: 3 is
	 * share content, 4 is user info, and any other value is ignored. Within each type, a parseRet
	 * of 0 is success. A parseRet of 1 toasts the text that ErrorMessages maps to the server's
	 * error code. Any other return value does nothing.
	 */
	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		String result = null;
		if (data != null) {
			result = data.getString("json_result");
		}
		switch (msg.what) {
			case 3:
				switch (AppUtils.parseRet(result)) {
					case 0:
						String json = AppUtils.parseContent(result);
						try {
							// All four keys must be present. A missing one throws JSONException,
							// which is printed, and shareToPlatforms is skipped, so the service
							// keeps any content set earlier.
							JSONObject jsonObject = new JSONObject(json);
							String imgUrl = jsonObject.getString("imgUrl");
							String title = jsonObject.getString("title");
							String cotent = jsonObject.getString("content");
							String url = jsonObject.getString("url");

							shareToPlatforms(imgUrl, title, cotent, url);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						break;

					case 1:
						Toast.makeText(context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(result)),
								Toast.LENGTH_SHORT).show();
						break;
				}
				break;
			case 4:
				switch (AppUtils.parseRet(result)) {
					case 0:
						String json = AppUtils.parseContent(result);
						// Marks the session as logged in and replaces the stored user data with
						// the returned JSON. The views of this panel are not updated here.
						MyApplication.setLoggedIn(true);
						MyApplication.setUserInfoFromJson(json);

						break;

					case 1:
						Toast.makeText(context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(result)),
								Toast.LENGTH_SHORT).show();
						break;
				}
				break;

			default:
				break;
		}

	}

	/**
	 * Rows are told apart by view id. The first four rows need a login and otherwise open the
	 * login screen instead.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.home_mine_my_count:
				// 修改个人信息

				if (MyApplication.isLoggedIn()) {
					context.startActivity(new Intent(context, ActivityModifyInformation.class));
				} else {
					context.startActivity(new Intent(context, ActivityLogin.class));
				}
				break;
			case R.id.home_mine_my_set:
				// 密码修改

				if (MyApplication.isLoggedIn()) {
					context.startActivity(new Intent(context, ActivityFrogetPassWord.class));
				} else {
					context.startActivity(new Intent(context, ActivityLogin.class));
				}
				break;
			case R.id.home_mine_restrict_set:
				// 限行设置

				if (MyApplication.isLoggedIn()) {
					context.startActivity(new Intent(context, ActivityRestrictSetting.class));
				} else {
					context.startActivity(new Intent(context, ActivityLogin.class));
				}
				break;
			case R.id.home_mine_response_suggestion:
				// 用户反馈

				if (MyApplication.isLoggedIn()) {
					context.startActivity(new Intent(context, ActivityFeedBack.class));
				} else {
					context.startActivity(new Intent(context, ActivityLogin.class));
				}
				break;
			case R.id.home_mine_check_update:
				// 检查版本更新
				UmengUpdateAgent.forceUpdate(context);
				break;
			case R.id.home_mine_sound_prompt:
				// 语音设置
				AppUtils.checkTtsInstalled(context);
				break;
			case R.id.home_mine_about_us:
				// 关于我们
				context.startActivity(new Intent(context, ActivityAbout.class));

				break;
			case R.id.home_mine_quit_button2:
				// 退出登录
				logout();
				break;
			// getShareInfo only sends the request. The content the panel shares is whatever
			// shareToPlatforms has set on the service when a type 3 response is handled. The panel
			// itself is limited to the four platforms whose handlers the constructor registered.
			case R.id.home_mine_response_fx:
				getShareInfo();
				shareService.getConfig()
						.setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
				shareService.openShare((Activity) context, false);
				break;

			default:
				break;
		}

	}

	/**
	 * Every row plus the quit button uses this view as its click listener, and onClick routes them
	 * by id.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		myCountLayout = (LinearLayout) findViewById(R.id.home_mine_my_count);
		mySetLayout = (LinearLayout) findViewById(R.id.home_mine_my_set);
		restrictSetLayout = (LinearLayout) findViewById(R.id.home_mine_restrict_set);
		suggestionLayout = (LinearLayout) findViewById(R.id.home_mine_response_suggestion);
		checkUpdateLayout = (LinearLayout) findViewById(R.id.home_mine_check_update);
		soundPromptLayout = (LinearLayout) findViewById(R.id.home_mine_sound_prompt);
		aboutUsLayout = (LinearLayout) findViewById(R.id.home_mine_about_us);
		shareLayout = (LinearLayout) findViewById(R.id.home_mine_response_fx);

		loginStatusView = (TextView) findViewById(R.id.login_status);
		quitButton = (Button) findViewById(R.id.home_mine_quit_button2);

		myCountLayout.setOnClickListener(this);
		mySetLayout.setOnClickListener(this);
		restrictSetLayout.setOnClickListener(this);
		suggestionLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		soundPromptLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		quitButton.setOnClickListener(this);

		invitationCodeView = (TextView) findViewById(R.id.home_mine_invitation_code);
		// Login state is read once here, at inflation. The shown code does not redo it after a
		// later login or logout.
		if (MyApplication.isLoggedIn()) {
			quitButton.setVisibility(View.VISIBLE);
			loginStatusView.setText("已登录");
			String invitationCode = null;

			try {
				// If the stored code is empty, getUserInfo sends a type 4 request and the same key
				// is read again. Any exception is printed, and the label keeps its layout text.
				// Examples are a missing "yqm" key (JSONException) or a null userInfo
				// (NullPointerException).
				invitationCode = MyApplication.userInfo.userJson.get("yqm").toString();
				if (invitationCode == null || "".equals(invitationCode)) {
					getUserInfo();
					invitationCode = MyApplication.userInfo.userJson.get("yqm").toString();
				}
				invitationCodeView.setText("我的邀请码：" + invitationCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Logged out, both the quit button and the invitation-code line are hidden.
			quitButton.setVisibility(View.GONE);
			loginStatusView.setText("未登录");
			invitationCodeView.setVisibility(View.GONE);
		}
	}

	/**
	 * The handler stored here is used only by the logout request.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
