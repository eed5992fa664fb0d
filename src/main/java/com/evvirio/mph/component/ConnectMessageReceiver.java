/*
 * Receives broadcast connect messages for the reminder screen and adds the matching ones to the
 * top of its list.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evvirio.mph.errors.SharedState;
import com.evvirio.mph.pushserver.DataConnectMessage;

import app.common.strings.StringLookup;

/**
 * 链接通知消息接收器
 *
 */
class ConnectMessageReceiver extends BroadcastReceiver {
	final ActivityReminder owner;
	
	ConnectMessageReceiver(ActivityReminder owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra's key comes from StringLookup. A missing extra yields null, and the message is
		// then dropped.
		DataConnectMessage message = (DataConnectMessage) intent.getParcelableExtra(StringLookup.get("e"));
		// The same action also carries the weather (type 21): only the shown type is taken.
		if(message != null && message.getMsgType() == SharedState.currentIndex) {
			// Inserting at index 0 puts the newest message first. The whole list is then handed
			// back to the adapter and the empty view is hidden.
			owner.messages.add(0, message);
			owner.messageAdapter.setMessages(owner.messages);
			owner.messageAdapter.notifyDataSetChanged();
			owner.emptyView.setVisibility(View.GONE);
		}
	}

}
