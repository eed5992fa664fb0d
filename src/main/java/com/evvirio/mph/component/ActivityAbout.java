/*
 * Shows an about screen and checks for a newer app version. onCreate registers with the callback
 * hub, sends a version request using that hub's handler, then fills the views with the installed
 * version name, fixed texts from StringLookup and the user's invitation code. The reply reaches
 * handleMessage, which reads the return code from json_result. It then either compares versions
 * and shows an update dialog or an up-to-date dialog, or toasts an error message. Each new
 * instance overwrites the static handler and context.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.handler.ActivityCallbackHub;
import com.evvirio.mph.util.handler.MessageListener;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAbout extends ActivityBasic2 implements OnClickListener,
MessageListener {
	/**
	 * Set by onClick to the most recently clicked view; here only the update button is given this
	 * listener.
	 */
	View clickedView;
	private TextView numberText;
	private TextView nameText;
	private TextView companyText;
	private TextView companyPhoneText;
	private TextView companyQqText;
	private TextView companyWeixinText;
	private TextView invitationCodeText;
	private Button updateButton;

	/**
	 * Static, so each new instance replaces both values; the update dialog is built with this
	 * static context rather than with this.
	 */
	static Handler handler;
	static Context context;

	private LinearLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle(getString(R.string.about_title));

		// Assigned before the request is sent, so context is already set when a reply reaches
		// handleMessage.
		ActivityAbout.context = this;
		handler = ActivityCallbackHub.getInstance().register(this);
		// Ping 20 answers with the latest version; the reply comes back to handleMessage.
		RequestHelper.sendRequest(this, StringLookup.get("uw"), StringLookup.get("rr"),
				RequestHelper.wrapParams("20", AppUtils.getPushRegistrationId(this)), this, handler, 0, true);

		// initViews reads rootLayout, which only initContentView assigns, so initContentView must
		// already have run by this point.
		initViews();
	}

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent; layout params are supplied through addContentView instead.
		rootLayout = (LinearLayout) inflater.inflate(R.layout.activity_about,
				null);
		// addContentView adds rootLayout alongside any content already set on the activity instead
		// of replacing it.
		addContentView(rootLayout, layoutParam);
	}

	@Override
	public void handleMessage(Message msg) 
	{
		/* 处理异步返回信息Json */
		String temString = msg.getData().getString("json_result");
		// The return code chooses the branch: 0 reads appname, appversionname and
		// appversionexplain from the content, 1 reads a numeric error code from the message field,
		// and any other code does nothing.
		switch (AppUtils.parseRet(temString)) 
		{
		case 0:
			// The installed version comes from the package manager for this package and is read
			// again on every reply.
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packageInfo;
			try 
			{
				// 获取当前版本
				packageInfo = packageManager.getPackageInfo(
						this.getPackageName(), 0);
				String version = packageInfo.versionName;
				String content = AppUtils.parseContent(temString);
				JSONObject object;
				try 
				{
					object = new JSONObject(content);
					// getString throws JSONException when a key is absent; the catch below only
					// prints it, so no dialog appears.
					String appName = object
							.getString("appname");
					String appVersionName = object
							.getString("appversionname");
					String appVersionExplain = object
							.getString("appversionexplain");

					// This is plain string equality, not an ordering: an installed 1.2 against a
					// reply of 1.1 still differs and opens the update dialog.
					if (!version.equals(appVersionName)) 
					{
						/* 有更新 */
						AppUtils.showUpdateDialog(appVersionName, appName,
								appVersionExplain, context);
					} 
					else 
					{
						/*no new version,提示当前已是最新版本*/
						AlertDialog.Builder bulder = new AlertDialog.Builder(this);
						// Not cancelable, so the dialog closes only through the positive button's
						// listener.
						bulder.setMessage("当前已是最新版本").setCancelable(false)
								.setPositiveButton("确定",new AboutDialogCancelListener(this));
						AlertDialog alertDialog = bulder.create();
						alertDialog.show();
					}

				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			} 
			catch (NameNotFoundException e1) 
			{
				// Only printed; the user sees no dialog.
				e1.printStackTrace();
			}
			break;
		case 1:
			// The code must parse as an integer and is looked up as Integer to match the map keys;
			// an unknown code gives a null message.
			Toast.makeText(
					this,
					(CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils
							.parseMassage(temString))), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		clickedView = v;
	}

	private void initViews() {
		
		switch (0) {
		case 1: {
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				byteArrayOutputStream = new ByteArrayOutputStream();
				Bitmap bmp = null;
				bmp.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);
				byteArrayOutputStream.flush();
				byteArrayOutputStream.close();
				Base64.encodeToString(byteArrayOutputStream.toByteArray(),
						Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (byteArrayOutputStream != null) {
					try {
						byteArrayOutputStream.flush();
						byteArrayOutputStream.close();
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
		// 控件ID
		numberText = (TextView) rootLayout.findViewById(R.id.number);			
		nameText = (TextView) rootLayout.findViewById(R.id.name);
		companyText = (TextView) rootLayout.findViewById(R.id.company);
		companyPhoneText = (TextView) rootLayout
				.findViewById(R.id.company_phone);
		companyQqText = (TextView) rootLayout.findViewById(R.id.company_qq);
		companyWeixinText = (TextView) rootLayout
				.findViewById(R.id.company_weixin);
		invitationCodeText = (TextView) rootLayout
				.findViewById(R.id.company_invitation_code);
		this.updateButton = ((Button) this.rootLayout
				.findViewById(R.id.about_select_update));

		/* 控件填写内容 */
		numberText.setText(AppUtils.getVersionName(this));
		// A fixed literal, not read through StringLookup like the company fields below.
		nameText.setText("04190913");
		companyText.setText(StringLookup.get("qq"));
		companyPhoneText.setText(StringLookup
				.get("wq"));
		companyQqText.setText(StringLookup.get("rq"));
		companyWeixinText.setText(StringLookup
				.get("tq"));
		
		/* 更新按钮监听 */
		updateButton.setOnClickListener(this);

		/* 邀请码获取 */
		try {
			// userJson may be null; a missing "yqm" entry throws inside this try and is only
			// logged, so the invitation code field stays empty.
			if (MyApplication.userInfo.userJson!=null) {
				String temString1 = MyApplication.userInfo.userJson.get("yqm").toString();
				String temString2="";
				if (temString1==null || "".equals(temString1)) {
					temString2 = MyApplication.userInfo.userJson.get("yqm").toString();
				}else {
					temString2 = temString1;
				}
				// Any exception here, including a null userInfo, is caught below and leaves
				// invitationCodeText unchanged.
				invitationCodeText.setText(temString2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
