/*
 * Registration screen: onCreate sets the title, hides the message bar and calls the base class's
 * sendRequest(3). initContentView inflates the register layout as a UIRegister and keeps it, so
 * that bitmaps returned by other activities can be handed to it in onActivityResult.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.register.UIRegister;

/**
 *
 * 注册页面
 *
 */
public class ActivityRegitster extends ActivityBasic2 {
	/**
	 * Set in initContentView; onActivityResult needs it to be non-null.
	 */
	private UIRegister registerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar.setTitle(this.getResources().getString(
				R.string.lab_activity_register)); // 设置标题信息
		this.messageBar.setVisibility(View.GONE);
		this.sendRequest(3);
	}



	/**
	 * 将文件放入根布局LinearLayout并居中
	 *
	 * void
	 */
	@Override
	public void initContentView() {
		//设置布局并居中
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		registerView = (UIRegister) LayoutInflater.from(this).inflate(
				R.layout.activity_register, null);
		this.addContentView(registerView, lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled: the "data" extra is read as a Bitmap and passed to the view
		// with the request code, so on success data and its extras must be present; any other
		// result is ignored.
		switch (resultCode) {
			case RESULT_OK:
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				registerView.setPhoto(bitmap, requestCode);
		}
	}
}
