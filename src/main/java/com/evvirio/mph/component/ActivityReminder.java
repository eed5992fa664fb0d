/*
 * Builds the message list of one reminder row. pushTypes chooses which stored push types to read,
 * and onCreate filters and appends them in that order. The title comes from the matching entry of
 * a resource array. While the screen is visible, onResume publishes the first push type in
 * SharedState.currentIndex, and onPause resets it. setBigStruct and hideBigStruct place a detail
 * view over the list.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.errors.SharedState;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.pushserver.PushAdapter;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored pushed messages of one reminder row ("type" extra, or SL "r" from a notification),
 * newest first, through PushAdapter; a tapped row opens its detail over the list. While shown,
 * new messages of the type arrive by broadcast (ConnectMessageReceiver).
 */
public class ActivityReminder extends ActivityBasic2 {
	List messages;
	PushAdapter messageAdapter;
	View emptyView;
	int type;
	private View rootLayout;
	private FrameLayout bigLayout;
	private ConnectMessageReceiver receiver;

	@Override
	public void initContentView() {
		rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_reminder, null);
		addContentView(rootLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		// The "type" extra takes priority. Without it, the extra named by the looked-up key is
		// read, and the row type is -1 when neither is present.
		type = getIntent().getIntExtra("type", getIntent().getIntExtra(StringLookup.get("r"), -1));
		// Each entry of the array is itself a typed array: index 4 holds the row type and index 2
		// the title. When several entries match, the last one sets the title.
		TypedArray rows = getResources().obtainTypedArray(R.array.homereminderlistview);
		for (int i = 0; i < rows.length(); i++) {
			TypedArray row = getResources().obtainTypedArray(rows.getResourceId(i, -1));
			if (row.getInt(4, -1) == type)
				actionBar.setTitle(row.getString(2));
		}
		messages = new ArrayList();
		int[] pushTypes = pushTypes();
		for (int i = 0; i < pushTypes.length; i++) {
			// Messages are appended push type by push type, and within each type in the order the
			// store returns them. A null result adds nothing.
			List stored = UserInfoStore.getInstance(this).queryMessagesByType(pushTypes[i]);
			for (int j = 0; stored != null && j < stored.size(); j++) {
				DataConnectMessage message = (DataConnectMessage) stored.get(j);
				// The illegal row takes subtype 5_1 only; management takes the other violations.
				boolean sub51 = message.getSubType() == getResources().getInteger(R.integer.push_subtype_5_1);
				// A message is kept when the row type is the push type itself, or the push type is
				// not illegal traffic, or its subtype fits the row. For that last test, only the
				// illegal row accepts subtype 5_1 and every other row accepts the rest. Example:
				// in the management row, an illegal-traffic message of subtype 5_1 compares true
				// against false and is skipped.
				if (type == pushTypes[i] || pushTypes[i] != getResources().getInteger(R.integer.push_type_illegal_traffic)
						|| sub51 == (type == getResources().getInteger(R.integer.self_define_type_illegal_reminder)))
					messages.add(message);
			}
		}
		messageAdapter = new PushAdapter(this, messages);
		((ListView) rootLayout.findViewById(R.id.reminder_list)).setAdapter(messageAdapter);
		emptyView = rootLayout.findViewById(R.id.reminder_empty);
		// The empty view's visibility is set only here, from the initial list.
		emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		bigLayout = (FrameLayout) rootLayout.findViewById(R.id.reminder_big);
		receiver = new ConnectMessageReceiver(this);
		// The receiver stays registered from here until onDestroy, so it also gets broadcasts
		// while the screen is paused.
		registerReceiver(receiver, new IntentFilter(StringLookup.get("y")));
	}

	/** The push types stored under this row; the first is the one announced live. */
	int[] pushTypes() {
		// The illegal row maps to the illegal-traffic push type, the move-car row to two push
		// types, and any other row to its own type. The order matters because onResume publishes
		// element 0.
		if (type == getResources().getInteger(R.integer.self_define_type_illegal_reminder))
			return new int[] { getResources().getInteger(R.integer.push_type_illegal_traffic) };
		if (type == getResources().getInteger(R.integer.self_define_type_move_car_reminder))
			return new int[] { getResources().getInteger(R.integer.push_type_move_car_help),
					getResources().getInteger(R.integer.push_type_move_car_check_receive) };
		return new int[] { type };
	}

	public void setBigStruct(View view) {
		// Replaces any detail already shown, so at most one view sits in the overlay.
		bigLayout.removeAllViews();
		bigLayout.addView(view);
		bigLayout.setVisibility(View.VISIBLE);
	}

	public void hideBigStruct() {
		bigLayout.removeAllViews();
		bigLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Publishes this row's first push type for readers of SharedState.currentIndex while the
		// screen is in front; onPause sets it back to -1.
		SharedState.currentIndex = pushTypes()[0];
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedState.currentIndex = -1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
