/*
 * Hub screen that routes the user to driver-licence and vehicle screens. It inflates the layout
 * and wires the four buttons only when the user is logged in. The activity itself is the click
 * listener, and onClick picks an action by view id. One button opens a fixed notice dialog, one
 * chooses between the licence screen and the add-licence screen, and two open vehicle screens.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityMyLicence extends ActivityBasic2 implements View.OnClickListener {

	private Button promptButton, driverLicenceButton, carButton, noLocalCarButton;

	private void bindViews() {
		promptButton = (Button) findViewById(R.id.prompt);
		driverLicenceButton = (Button) findViewById(R.id.my_driver_licence);
		carButton = (Button) findViewById(R.id.my_car);
		noLocalCarButton = (Button) findViewById(R.id.my_nolocal_car);

		promptButton.setOnClickListener(this);
		driverLicenceButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
		noLocalCarButton.setOnClickListener(this);
	}

	@Override
	public void initContentView() {
		// If the user is still not logged in after this call, no layout is inflated and the
		// buttons stay null with no listeners.
		ensureLoggedIn();
		if (MyApplication.isLoggedIn()) {
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			inflateContentView(LayoutInflater.from(this), p,
					R.layout.activity_my_licence, 1);
			bindViews();
		}

	}

	@Override
	public void onClick(View v) {
		// Encodes a JPEG bitmap as Base64 only in mode 1; mode is always 0 here
		int mode = 0;
		switch (mode) {
			case 1:
				Bitmap bitmap = null;
				if (bitmap != null) {
					ByteArrayOutputStream stream = null;
					try {
						stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						stream.flush();
						stream.close();
						Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (stream != null) {
							try {
								stream.flush();
								stream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			default:
				break;
		}
		switch (v.getId()) {
			case R.id.prompt:
				// The dialog can't be dismissed by back or outside taps; its single negative
				// button is handled by MyLicenceCancelListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage(
						"依据《道路交通安全违法行为处理程序规定》(公安部第105号令)第十九条第一款“自交通技术监控设备收集违法行为记录资料之日起的十日内，违法行为发生地公安机关交通管理部门应当对记录内容进行审核，经审核无误后录入道路交通违法信息管理系统，作为违法行为的证据。”第二十条  交通技术监控设备记录的违法行为信息录入道路交通违法信息管理系统后三日内，公安机关交通管理部门应当向社会提供查询。”的规定，交通违法行为不能做到实时发布，存在公安交通管理部门对交通违法行为进行审核再发布的时间差距，敬请各位用户理解。注：以上所述三日、十日均为工作日"
				).setCancelable(false).setNegativeButton("确定", new MyLicenceCancelListener(this));
				builder.create().show();
				break;
			case R.id.my_driver_licence:
				// Only an exact empty string opens the add screen; a null number fails this equals
				// check and goes to ActivityMyDriverLicence.
				if(!"".equals(MyApplication.userInfo.getDriverLicenceNumber())){
					// The integer 2 is passed under a key fetched from StringLookup, so both sides
					// must use the same key.
					startActivity(new Intent(this, ActivityMyDriverLicence.class).
				putExtra(StringLookup.get("w"), 2));
				}else{
					startActivity(new Intent(this, ActivityAddMyDriverLicence.class));
				}
				break;
			case R.id.my_car:
				startActivity(new Intent(this, ActivityMyCarInfo.class));
				break;
			case R.id.my_nolocal_car:
				startActivity(new Intent(this, ActivityMyNoLocalCarInfo.class));
				break;
			default:
				break ;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_my_licence));
		// actionBar and messageBar come from the base class and are set up by super.onCreate, so
		// they must be touched only after that call.
		messageBar.setVisibility(View.GONE);
	}
}
