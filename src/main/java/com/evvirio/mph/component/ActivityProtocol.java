/*
 * Shows the protocol text from AppUtils.readProtocol. A click on the check button opens the
 * registration activity and finishes this screen, so going back does not return to it.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

public class ActivityProtocol extends ActivityBasic2 implements View.OnClickListener {

	private TextView contentText;
	private Button checkButton;
	private LinearLayout contentLayout2;

	/**
	 * 初始化画面
	 */
	private void initViews() {
		// The views are looked up in contentLayout2, so initContentView must already have set that
		// field.
		contentText = (TextView) contentLayout2.findViewById(R.id.content);
		checkButton = (Button) contentLayout2.findViewById(R.id.check);
		
		String cotent = AppUtils.readProtocol(this);
		contentText.setText(cotent);
	}

	@Override
	public void initContentView() {
		// Main Content
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		contentLayout2 = (LinearLayout) inflater.inflate(R.layout.activity_protocol_main, null);
		addContentView(contentLayout2, rlp);
	}
	
	@Override
	public void onClick(View view) {		
		// Every click is treated as acceptance; only checkButton is registered here.
		Intent intent = new Intent(getApplicationContext(), ActivityRegitster.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message bar is hidden for this screen whether or not the user is logged in.
		setMessageBarVisible(false);
		// set actionBar title
		String title = getString(R.string.protocol_title);
		actionBar.setTitle(title);
		// 初始化画面
		initViews();
		// 绑定点击事件
		checkButton.setOnClickListener(this);
	}
}
