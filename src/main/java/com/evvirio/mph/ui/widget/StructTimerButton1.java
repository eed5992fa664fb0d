/*
 * Drives a send-code button that asks its TimerCallback for a phone number, sends a verify-code
 * request and switches into a countdown layout. The state field is 1 while the button accepts taps
 * and 2 while counting, and each change is reported through notifyState. Layout children are
 * looked up in onFinishInflate, which must run before resetButton or startCountdown touch them.
 * The context has to be an ActivityBasic that also implements RequestCallback, since the request
 * call casts it to both.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.common.strings.StringLookup;

public class StructTimerButton1 extends RelativeLayout implements View.OnClickListener{
	Context context;
	TextView sendButton;
	TextView line1;
	TextView line2;
	LinearLayout partTwo;
	String phoneNumber="";
	TimerCallback callback;
	
	/**
	 * Handles the request's result; built in onFinishInflate with a back reference to this button.
	 */
	TimerResultListener requestHandler;
	/**
	 * 2 while counting, 3 briefly while stopping, otherwise 1; only 1 lets a tap start anything.
	 */
	int state;
	int countdown=10;
	Timer timer;
	TimerTask timerTask;
	public StructTimerButton1(Context context) {
		super(context,null);
	}
	public StructTimerButton1(Context context,AttributeSet attributes) {
		super(context,attributes);
		this.context=context;
	}
	private void notifyState(int state){
		if(this.callback!=null){
			callback.onStateChanged(state);
		}
	}
	private void startCountdown(){
		if(this.callback!=null){
			phoneNumber=callback.getPhoneNumber();
		}else{
			return;
		}
		// With no callback nothing happens. A null or empty number shows a toast and runs
		// stopCountdown, which leaves the button in state 1.
		if(phoneNumber==null||phoneNumber.equals("")){
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			this.stopCountdown();
			return;
		}
		this.state=2;
		this.notifyState(this.state);
		this.setBackgroundColor(Color.GRAY);
		sendButton.setVisibility(GONE);
		partTwo.setVisibility(VISIBLE);
		// Taps are disabled for the countdown, and onClick also ignores state 2.
		this.setClickable(false);
		// The request goes out before the timer starts, with the number read again from the
		// callback.
		this.getPhoneVerifyCode();
		countdown=60;
		timer=new Timer();
		timerTask=new CountdownTimerTask(this);
		// The first tick runs at once, then every 1000 ms on the Timer's own thread; countdown
		// starts at 60.
		timer.schedule(timerTask, 0, 1000);
	}
	final void stopCountdown(){
		// Callbacks see state 3 and then 1, because resetButton runs at the end.
		this.state=3;
		this.notifyState(this.state);
		if(timer!=null) {
			timer.cancel();
		}
		if (timerTask!=null) {
			timerTask.cancel();
		}
		this.resetButton();
	}
	public void resetButton(){
		this.state=1;
		this.notifyState(this.state);
		this.setBackgroundColor(Color.BLUE);
		sendButton.setText("获取");
		sendButton.setVisibility(VISIBLE);
		partTwo.setVisibility(GONE);
		this.setClickable(true);
	}
	public void getPhoneVerifyCode() {
		Bitmap bitmap;
		bitmap = null;
		// No image is attached; the encoding only runs when a bitmap is set
		ByteArrayOutputStream stream = null;
		try {
			if (bitmap != null) {
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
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
		String globalUrl = StringLookup.get("bq");
		String groupName = StringLookup.get("ze");
		HashMap parameters = RequestHelper.createParams(this.callback
				.getPhoneNumber());
		// Both casts need the context to be an ActivityBasic and a RequestCallback; the outcome
		// goes to requestHandler.
		RequestHelper.sendRequest((ActivityBasic) this.context, globalUrl,
				groupName, parameters,
				(RequestCallback) this.context, this.requestHandler,
				300, true);
	}
	@Override
	public void onClick(View view) {
		// Only state 1 starts a countdown; taps in states 2 and 3 do nothing.
		switch(this.state) {
		case 1:
			startCountdown();
			break;
		case 2:
			break;
		case 3:
			break;
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		countdown=60;
		requestHandler=new TimerResultListener(this);
		sendButton=(TextView) this.findViewById(R.id.button);
		partTwo=(LinearLayout) this.findViewById(R.id.parttwo);
		line1=(TextView) this.findViewById(R.id.line1);
		line2=(TextView) this.findViewById(R.id.line2);
		
		this.setOnClickListener(this);
		// Starts the widget in state 1, with the send label shown and the countdown part hidden.
		this.resetButton();
	}
	public void setCallBack(TimerCallback callback){
		this.callback=callback;
	}
}
