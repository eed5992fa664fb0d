/*
 * A button that requests a phone verify code, then locks itself while counting down. State is 1
 * when idle and clickable, 2 while counting, and 3 briefly while cancelling. Each change is pushed
 * to the Selectable callback through setSelected. A click in state 1 reads the phone number from
 * the callback, disables the button, sends the request and schedules CountdownTask each second
 * from 300 seconds. cancelCountdown stops the timer and returns to state 1 via resetButton.
 * Without setCallBack, a click does nothing.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 这个废弃了。。。。。
 *
 *         </p> 发送短信倒计时按钮
 */
public class StructTimerButton extends Button implements View.OnClickListener {

	Context context;
	TimerButtonHandler stateHelper;

	/**
	 * Remaining seconds; reset to 300 at inflate and on each start.
	 */
	int countdownSeconds = 300;
	int state;

	Timer timer;
	TimerTask timerTask;

	String phoneNumber = "";

	Selectable callback;

	public StructTimerButton(Context c) {
		super(c, null);
	}

	public StructTimerButton(Context c, AttributeSet aSet) {
		super(c, aSet);
		context = c;
	}

	private void dispatchState(int newState){
		if(callback != null){
			callback.setSelected(newState);
		}
	} 
	 
	private void startCountdown() {
		if(callback != null){
			phoneNumber = callback.getSelected();
			
			// An empty number also runs cancelCountdown, which dispatches 3 then 1 and re-enables
			// the button, so the callback sees state changes although nothing was sent.
			if (phoneNumber == null ||  phoneNumber.equals("")) {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
				cancelCountdown();
				return;
			}
		}
		else
			return;
		
		// State and clickability change before the request goes out, so a second tap during the
		// request is outside state 1 and is ignored.
		state = 2;
		dispatchState(state);
		
		/** 避免 重复发数据 */
		this.setClickable(false);

		getPhoneVerifyCode();

		this.countdownSeconds = 300;
		// A new Timer is made on each start; with zero delay and a 1000 ms period, the first tick
		// runs at once.
		timer = new Timer();
		timerTask = new CountdownTask(this);
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * The null checks let this run before any start; both the Timer and its task are cancelled
	 * before the button is reset.
	 */
	final void cancelCountdown() {

		state = 3;
		dispatchState(state);
		
		if (timer != null) {
			timer.cancel();
		}

		if (timerTask != null) {
			timerTask.cancel();
		}

		this.resetButton();
	}

	public void resetButton() { 
		state = 1;
		dispatchState(state);
		
		setText("获取");
		setClickable(true);
	}

	public void getPhoneVerifyCode() {
		// 图片转 Base64（bitmap 为 null，不会执行）
		Bitmap bitmap = null;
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

		HashMap itemlist = new HashMap();
		// Reads the number again from the callback instead of phoneNumber, so it relies on the
		// callback returning the same value as in startCountdown.
		itemlist.put("phone", callback.getSelected()); 

		ActivityBasic activity = (ActivityBasic) context;
		activity.showDialog(1);
		
		AppUtils.buildRequestParams(
				StringLookup.get("ze"), JsonHelper.toJson(itemlist)
						.toString(), true);
	}

	@Override
	public void onClick(View buttonView) {
		switch (state) {
		case 1:// 防止多次触发
			this.startCountdown();
			break;
		}
	}

	@Override
	protected void onFinishInflate() { 
		super.onFinishInflate();
		// resetButton puts the button in state 1 with its idle label, so it accepts clicks as soon
		// as it is inflated.
		countdownSeconds = 300;

		stateHelper = new TimerButtonHandler(this);
		this.setOnClickListener(this);
		
		resetButton();
	}
	
	public void setCallBack(Selectable callback) {
		this.callback = callback;
	}
}
