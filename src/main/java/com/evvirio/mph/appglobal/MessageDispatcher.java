/*
 * A refresh request posts message 1 on the handler that ActivityCallbackHub returns at
 * construction; handleMessage sends what 1 to onRefresh and ignores every other code.
 */
package com.evvirio.mph.appglobal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evvirio.mph.util.handler.ActivityCallbackHub;
import com.evvirio.mph.util.handler.MessageListener;

/**
 * 通过回调 Handler 分发刷新消息
 */
public class MessageDispatcher implements MessageListener {
	private Context context;
	private Handler handler;

	public MessageDispatcher(Context context) {
		this.context = context;
		// Registration happens in the constructor, so requestRefresh can use handler on any
		// constructed instance.
		handler = ActivityCallbackHub.getInstance().register(this);
	}

	private void onRefresh() {
	}

	public void refresh() {
		requestRefresh();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			onRefresh();
			break;
		default:
			break;
		}
	}

	/** 向 Handler 发送刷新消息 */
	public void requestRefresh() {
		handler.sendEmptyMessage(1);
	}
}
