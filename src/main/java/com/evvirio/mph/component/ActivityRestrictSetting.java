/*
 * Hosts the settings view and routes two results into it: the picker result for request 1, and the
 * time chosen in dialog 2. The dialog opens at the interval stored for the logged-in user's phone.
 */
package com.evvirio.mph.component;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.restrictnumber.UIRestrictSetting;
import com.evvirio.mph.util.AppUtils;

/**
 * Restriction reminder settings of the logged-in user (UIRestrictSetting): the ringtone picker's
 * result (request 1) and the reminder time dialog (dialog 2) are handed to it.
 */
public class ActivityRestrictSetting extends ActivityBasic2 implements TimePickerDialog.OnTimeSetListener {
	UIRestrictSetting settingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("限行提醒设置");
	}

	@Override
	public void initContentView() {
		settingView = (UIRestrictSetting) LayoutInflater.from(this).inflate(R.layout.activity_restrict_setting, null);
		addContentView(settingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes go only to the base class.
		if (requestCode == 1) {
			settingView.onRingtonePicked(requestCode, resultCode, data);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog id 2 is built here; every other id falls through to the base class.
		if (id != 2) {
			return super.onCreateDialog(id);
		}
		// The stored interval is kept as text and parsed as a long; a value that is not numeric
		// throws NumberFormatException when the dialog is created.
		long interval = Long.valueOf(AppUtils.readStoredInfo(this, MyApplication.userInfo.getPhone()).getInterval());
		// The hour and minute come from AppUtils conversions of that interval; the true flag
		// selects a 24-hour picker.
		return new TimePickerDialog(this, this, AppUtils.toHours(interval), AppUtils.toMinutesPart(interval), true);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Only hands the picked time to the settings view; saving is up to the view.
		settingView.setAlarmTime(hourOfDay, minute);
	}
}
