/*
 * Shows the home reminder rows and turns a tap into the matching screen. The two-argument
 * constructor, which layout inflation calls, stores the context and an inflater that
 * ReminderListAdapter uses for rows. It also attaches that adapter and registers this view as the
 * item-click listener. onItemClick reads the type at index 4 of the sub-array tagged on the row
 * and starts ActivityReminderSub for the manager-service type or ActivityReminder for the other
 * handled types, passing the type as the "type" extra.
 */
package com.evvirio.mph.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.component.ActivityReminderSub;

public class UIHomeReminderListView extends ListView implements AdapterView.OnItemClickListener {
	/**
	 * Shared with ReminderListAdapter, which reads context for resources and the store and uses
	 * inflater to build rows. Both are set only by the two-argument constructor.
	 */
	Context context;
	LayoutInflater inflater;
	ReminderListAdapter adapter;

	public UIHomeReminderListView(Context context) {
		super(context, null);
	}

	public UIHomeReminderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		adapter = new ReminderListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// ReminderListAdapter.getView sets this tag. A type that matches none of the branches
		// below does nothing.
		final TypedArray struct = (TypedArray) view.getTag();
		if (struct.getInt(4, -1) == getResources().getInteger(R.integer.self_define_type_manager_service_bussiness)) {
			context.startActivity((new Intent(context,
					ActivityReminderSub.class)).putExtra("type",
							struct.getInt(4, -1)));
		} else if (struct.getInt(4, -1) == getResources().getInteger(R.integer.push_type_waring)) {
			context.startActivity((new Intent(context,
					ActivityReminder.class)).putExtra("type",
							struct.getInt(4, -1)));
		} else if (struct.getInt(4, -1) == getResources().getInteger(R.integer.push_type_publicity)) {
			context.startActivity((new Intent(context,
					ActivityReminder.class)).putExtra("type",
							struct.getInt(4, -1)));
		} else if (struct.getInt(4, -1) == getResources().getInteger(R.integer.self_define_type_move_car_reminder)) {
			// Move-car and illegal reminders need a session: a logged-out user is sent to
			// ActivityLogin instead, with FLAG_ACTIVITY_NEW_TASK set on that intent only.
			if (!MyApplication.isLoggedIn()) {
				context.startActivity((new Intent(context, ActivityLogin.class)).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				context.startActivity((new Intent(context, ActivityReminder.class)).putExtra("type",
						struct.getInt(4, -1)));
			}
		} else if (struct.getInt(4, -1) == getResources().getInteger(R.integer.self_define_type_illegal_reminder)) {
			if (!MyApplication.isLoggedIn()) {
				context.startActivity((new Intent(context, ActivityLogin.class)).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				context.startActivity((new Intent(context, ActivityReminder.class)).putExtra("type",
						struct.getInt(4, -1)));
			}
		} else if (struct.getInt(4, -1) == getResources().getInteger(R.integer.push_type_sofeware_prompt)) {
			context.startActivity((new Intent(context,
					ActivityReminder.class)).putExtra("type",
							struct.getInt(4, -1)));
		}

	}
}
