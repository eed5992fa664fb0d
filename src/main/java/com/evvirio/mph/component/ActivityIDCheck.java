/*
 * Lets the user enter a verification code for a phone number passed in through the Intent.
 * onCreate styles the screen and calls initViews, which reads the phone and password extras, finds
 * the views and wires the timer button and the next button. It then calls initHandler.
 * initContentView is the only place that adds the layout, so it must have run before initViews, or
 * the findViewById lookups would return null. The timer button reads the phone through
 * getPhoneNumber, and the click listener can use isCodeFilled and idCheckHandler.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.StructTimerButton1;
import com.evvirio.mph.ui.widget.TimerCallback;

public class ActivityIDCheck extends ActivityBasic2 implements TimerCallback {
	private StructTimerButton1 verifyCodeButton;

	Context context;
	EditText codeInput;
	String phone ;
	private Button nextButton;
	Handler idCheckHandler;
	
	String password;
	private final int state = 0;
	
	private void initViews() {
		context = this;
		// A missing extra leaves phone null, and getPhoneNumber then hands null to the timer
		// button.
		phone=getIntent().getStringExtra("phone");

		
		password=getIntent().getStringExtra("password");
		codeInput = (EditText) findViewById(R.id.code);
		
		nextButton = (Button) findViewById(R.id.next);

		verifyCodeButton = (StructTimerButton1) findViewById(R.id.register_get_verify_code_button);
		// The timer button calls back into this activity through getPhoneNumber and onStateChanged.
		verifyCodeButton.setCallBack(this);

		bindListeners();
	}

	private void bindListeners() {

		// The listener receives this activity, so it can read codeInput, phone, password and the
		// handler.
		nextButton.setOnClickListener(new IdCheckClickListener(this));
	}

	

	final boolean isCodeFilled() {
		// All whitespace is stripped before the empty check. For example, "   " becomes "" and
		// gives false, while " 12 3" becomes "123" and gives true.
		return (codeInput.getText() != null && !codeInput.getText().toString().replaceAll("\\s", "").equals(""));
	}


	private void initHandler() {
		// The Handler binds to the Looper of the thread running onCreate, which is the main
		// thread, and passes each message to IdCheckResultCallback.
		idCheckHandler = new Handler(new IdCheckResultCallback(this));
	}


	
	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		View contentView = LayoutInflater.from(this)
				.inflate(R.layout.activity_id_check, null);
		addContentView(contentView, layoutParams);
	}

	@Override
	public void onStateChanged(int newState) {
		
	}

	@Override
	public String getPhoneNumber() {
		return this.phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置ActionBar背景
		this.actionBar.setBackgroundColor(Color.TRANSPARENT);
		actionBar.hideHomeButton();
		messageBar.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
        messageBar.setVisibility(View.GONE);
        
        rootView.setBackgroundResource(R.drawable.background_login);
        
		initViews();
		// idCheckHandler stays null until this call, which comes after the views and listeners are
		// bound.
		initHandler();
	}

}
