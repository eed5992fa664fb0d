/*
 * Sends three requests at once through one handler: the data version (what 0), the weather (5) and
 * the restricted numbers (6). StartHandlerCallback continues the chain: showForceUpdate fetches
 * the protocol file (what 1), loadNextPage fetches the holiday file (2), and showOptionalUpdate
 * stores remoteVersion as the local version. A failure of any request goes through goOn, which
 * posts StartMainRunnable so the start doesn't stop at this screen. context and instance are
 * static so closeApplicationDialog can run without an ActivityStart reference.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.RequestHelper;

import java.util.HashMap;

import app.common.strings.StringLookup;

/**
 * The launcher: brings the restriction data (version, protocol XML, holiday XML) up to date, then
 * goes on to MainActivity; it also asks for the weather (reply what 5) and today's restricted
 * numbers (what 6) for the home action bar. StartHandlerCallback handles the replies.
 */
public class ActivityStart extends ActivityBasic {
	/** The screen the start's dialogs and files use; MainActivity takes it over once shown. */
	public static Context context;
	/**
	 * Static so closeApplicationDialog can reach the handler. It holds the ActivityStart created
	 * last.
	 */
	static ActivityStart instance;
	/**
	 * Set from the version reply before showOptionalUpdate stores it, and stays 0 until then.
	 */
	int remoteVersion;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		setContentView(R.layout.activity_empty);
		handler = new Handler(new StartHandlerCallback(this));
		RequestHelper.sendRequest(this, StringLookup.get("dw"), StringLookup.get("ir"),
				new HashMap<String, String>(), this, handler, 0, false);
		RequestHelper.sendRequest(this, StringLookup.get("dw"), StringLookup.get("we"),
				new HashMap<String, String>(), this, handler, 5, false);
		RequestHelper.sendRequest(this, StringLookup.get("dw"), StringLookup.get("nr"),
				new HashMap<String, String>(), this, handler, 6, false);
	}

	/** The restriction data version this device holds. */
	int getLocalVersion() {
		// With no stored value, the local version is 1, so a fresh install counts as version 1.
		return getSharedPreferences(getString(R.string.sharedpreferences_name), 0)
				.getInt(getString(R.string.sharedpreferences_limit_number), 1);
	}

	/** The server holds newer restriction data: fetch the protocol file (reply what 1). */
	void showForceUpdate() {
		// The method part is empty, so the address comes entirely from key sw.
		RequestHelper.sendRequest(this, StringLookup.get("sw"), "", new HashMap<String, String>(), this, handler, 1, false);
	}

	/** After the protocol file, fetch the holiday file (reply what 2). */
	void loadNextPage() {
		RequestHelper.sendRequest(this, StringLookup.get("aw"), "", new HashMap<String, String>(), this, handler, 2, false);
	}

	/** Both files are saved: the remote version becomes the local one. */
	void showOptionalUpdate() {
		SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.sharedpreferences_name), 0).edit();
		editor.putInt(getString(R.string.sharedpreferences_limit_number), remoteVersion);
		// commit writes before it returns, so the new version is stored by the time the start goes
		// on.
		editor.commit();
	}

	/** Asks to log out; a yes sends the logout, whose reply (what 7) clears the login. */
	public static void closeApplicationDialog() {
		// Builds the dialog on whatever screen context holds at the moment.
		new AlertDialog.Builder(context).setMessage("确定退出登录？")
				.setPositiveButton(R.string.prompt_sure_title, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Needs MyApplication.userInfo to be non-null, which means a logged-in
						// user. The reply goes to instance.handler under what 7.
						RequestHelper.sendRequest(context, StringLookup.get("vq"), StringLookup.get("se"),
								RequestHelper.createParams(MyApplication.userInfo.getPhone()), instance,
								instance.handler, 7, false);
					}
				}).setNegativeButton(R.string.prompt_cancel_title, null).show();
	}

	@Override
	public void onStatusError(Handler dstHandler, int statusCode) {
		// Each failure hook keeps the base behaviour and then continues the start.
		super.onStatusError(dstHandler, statusCode);
		goOn(dstHandler);
	}

	@Override
	public void onExceptionThrown(Handler dstHandler, Exception exception) {
		super.onExceptionThrown(dstHandler, exception);
		goOn(dstHandler);
	}

	@Override
	public void onOtherFailure(Handler dstHandler, int what) {
		super.onOtherFailure(dstHandler, what);
		goOn(dstHandler);
	}

	/** Without the backend the app still starts, on the data it has. */
	private void goOn(Handler dstHandler) {
		// Nothing is posted once the screen is finishing, so a late failure doesn't restart the
		// flow.
		if (!isFinishing())
			dstHandler.post(new StartMainRunnable(this));
	}
}
