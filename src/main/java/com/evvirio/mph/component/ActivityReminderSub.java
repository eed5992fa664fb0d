/*
 * Reuses the reminder list for the management row with three push types. Car messages come first,
 * so they are the type published on resume. Illegal-traffic messages pass the base filter only
 * when their subtype is not 5_1.
 */
package com.evvirio.mph.component;

import com.example.trafficmanager3.R;

/**
 * The management row's reminders: car messages, driver licence messages and the violations that
 * the illegal row does not take.
 */
public class ActivityReminderSub extends ActivityReminder {
	@Override
	int[] pushTypes() {
		return new int[] { getResources().getInteger(R.integer.push_type_car_message),
				getResources().getInteger(R.integer.push_type_driver_licence_message),
				getResources().getInteger(R.integer.push_type_illegal_traffic) };
	}
}
