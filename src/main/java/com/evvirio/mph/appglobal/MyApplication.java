/*
 * Application class that restores the login state and binds the connection service in the main
 * process, and starts navigation setup in a navigation process. Login state, user info and the
 * dispatcher live in static fields shared across the app. The answer to the login request comes
 * back through onResultReceived, which refreshes and saves the user info. onCreate must set
 * appContext before initProcess, because the request methods read it.
 */
package com.evvirio.mph.appglobal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.evvirio.mph.util.handler.ActivityCallbackHub;
import com.evvirio.mph.util.handler.MessageListener;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;
import com.evvirio.mph.pushserver.ConnectService;
import com.evvirio.mph.ui.datastruct.UserInfo;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.NaviManager;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MyApplication extends Application implements MessageListener, RequestCallback {
	
	/**
	 * Created in the constructor; setLoggedIn(true) calls refresh() on it, so it must exist before
	 * any login is set.
	 */
	public volatile static MessageDispatcher session;
	
	/**
	 * Environment context of application
	 */
	public static Context appContext;
	
	public static StringLookup cryptoHelper = new StringLookup();
	
	public static boolean debugEnabled = false;
		
	public static UserInfo userInfo = new UserInfo();
	
	/**
	 * Status of user log on 
	 */
	public static boolean loggedIn = false;
	
	public static boolean initialized = false;
	
	public static int sessionType = 1;
	
	public static String sessionToken = "";
	
	public MyApplication() {
		// unreachable: switch on a constant
		switch (0) {
		case 1: {
			Bitmap bmp = null;
			ByteArrayOutputStream bos = null;
			try {
				bos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != bos) {
					try {
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}
		
		// Each construction resets userInfo and replaces the shared dispatcher with one built on
		// this instance.
		userInfo = new UserInfo();
		session = new MessageDispatcher(this);
	}
	
	/**
	 * Replaces the user info with one parsed from JSON.
	 * @param json
	 */
	public static void setUserInfoFromJson(String json) {
		// A null JSON leaves the current user info unchanged.
		if(json != null) {
			userInfo = UserInfo.fromJson(json);
		}
	}
	
	/**
	 * setter of flag of user record.
	 * @param bool
	 */
	public static void setLoggedIn(boolean bool) {
		loggedIn = bool;
		// Logging out swaps in an empty UserInfo; logging in asks the dispatcher to refresh
		// instead and leaves userInfo as it is.
		if (!bool) {
			userInfo = new UserInfo();
		}
		else {
			session.refresh();
		}
	}
	
	/**
	 * getter of flag of user record.
	 */
	public static boolean isLoggedIn() {
		return loggedIn;
	}
	
	
	private void initProcess() {
		// The same Application runs in every process of the app, so the work is chosen by the name
		// found for this pid; a null name skips all setup.
		String processName = AppUtils.getProcessName(this, android.os.Process.myPid());
		if (processName != null) {
			// Only the main process, whose name equals the package name, checks login and binds
			// the service; names containing ':connectservice' or ':remote' do nothing here.
			if (processName.equals(getPackageName())) {
				checkLoginState();
				bindConnectService();
			} else if (processName.contains(":connectservice")) {

			} else if (processName.contains(":remote")) {

			} else if (processName.contains(":navimap")) {
				NaviManager.getInstance(this).init();
			}
		}
	}
	
	private void bindConnectService() {
		Intent intent = new Intent();
		intent.setClass(this, ConnectService.class);
		intent.setPackage(getPackageName());
		// BIND_AUTO_CREATE creates the service on demand, and startService keeps it started apart
		// from this binding.
		bindService(intent, new AppServiceConnection(this), BIND_AUTO_CREATE);
		startService(intent);
	}
	
	private void checkLoginState () {
		// When a stored login exists, the flag is set, user info is loaded from the saved file and
		// then renewed from the server; otherwise a register request is sent.
		if (AppUtils.isLoggedIn(this)) {
			setLoggedIn(true);
			setUserInfoFromJson(AppUtils.readUserFile(this));
			requestLoginInfo();
		} else {
			requestRegisterInfo();
		}
	}
	
	private void requestLoginInfo() {
		// unreachable: switch on a constant
		switch (0) {
		case 1: {
			Bitmap bmp = null;
			ByteArrayOutputStream bos = null;
			try {
				bos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != bos) {
					try {
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}
		// Sends the push registration id and the stored phone; the 5 passed below is the action
		// that onResultReceived acts on.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("token", AppUtils.getPushRegistrationId(MyApplication.appContext));
		params.put("userId", MyApplication.userInfo.getPhone());
		// The callback cast relies on appContext being this application object, which implements
		// RequestCallback.
		RequestHelper.sendRequest(MyApplication.appContext,
			    StringLookup.get("zq"),
			    StringLookup.get("xr"),
				params,
				(RequestCallback) MyApplication.appContext,
				ActivityCallbackHub.getInstance().register(this),
				5, true);
	}
	
	private void requestRegisterInfo() {
		// unreachable: switch on a constant
		switch (0) {
		case 1: {
			Bitmap bmp = null;
			ByteArrayOutputStream bos = null;
			try {
				bos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != bos) {
					try {
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}
		// Only the push registration id is sent; this request uses action 4, which
		// onResultReceived does not act on.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("token", AppUtils.getPushRegistrationId(MyApplication.appContext));
		RequestHelper.sendRequest(MyApplication.appContext,
			    StringLookup.get("zq"),
			    StringLookup.get("lr"),
				params,
				(RequestCallback) MyApplication.appContext,
				ActivityCallbackHub.getInstance().register(this),
				4, true);
	}
	
	@Override
	public void onOtherFailure(Handler handler, int task) {

	}
	
	@Override
	public void onExceptionThrown(Handler handler, Exception e) {

	}
	
	@Override
	public void onResultReceived(Handler callback, String type, int action,
			RequestResult result, String responseBody) {
		// The logged-in start (what 5) answers the user as the server now holds it.
		if (action == 5 && AppUtils.parseRet(type) == 0) {
			// The parsed content both replaces the in-memory user info and is written back to the
			// user file, so the next start reads the server's copy.
			setUserInfoFromJson(AppUtils.parseContent(type));
			AppUtils.saveUserFile(appContext, AppUtils.parseContent(type));
		}
	}
	
	@Override
	public void handleMessage(Message msg) {

	}
	
	@Override
	public void onRequestStart() {

	}
	
	@Override
	public void onStatusError(Handler handler, int status) {

	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initProcess because the request methods pass appContext to RequestHelper.
		MyApplication.appContext = this.getApplicationContext();
		initProcess();
	}
}
