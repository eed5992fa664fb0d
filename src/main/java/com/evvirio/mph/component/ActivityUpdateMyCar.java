/*
 * Screen for a saved car's details and its daily reminder setting. initContentView inflates the
 * layout and then calls initViews. initViews reads the MyCarInfo passed in the intent, fills the
 * labels, restores any saved AlarmPrompt for the signed-in user's plate, and sets the reminder
 * time, which defaults to 20:00 in GMT+8. The chosen time is kept in timeMillis, hour and minute.
 * showTimePicker opens a dialog seeded from timeMillis, and formatTime renders that value as HH:mm
 * for the time button.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.datastruct.AlarmPrompt;
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 修改车辆信息界面
 */
public class ActivityUpdateMyCar extends ActivityBasic2 {

	private Button saveButton;
	/**
	 * Package-private fields are read and updated by the listener classes in this package that
	 * receive this activity.
	 */
	Button timeButton;
	private TextView plateText;
	private TextView carTypeText;
	private TextView statusText;
	private TextView validityTimeText;
	private TextView illegalNumberText;
	Spinner daySpinner;
	/**
	 * Position 0 means the same day and position 1 the day before; the spinner's index is the
	 * stored value.
	 */
	private String[] dayOptions = { "当天", "前一天" };
	CheckBox promptCheckBox;
	/**
	 * Reminder time in epoch milliseconds; hour and minute are taken from the same calendar
	 * alongside it.
	 */
	long timeMillis;
	int hour;
	int minute;
	String carNumber;

	private void initViews() {
		MyCarInfo carInfo = getIntent().getParcelableExtra("CarInfo");
		saveButton = (Button) findViewById(R.id.save);
		timeButton = (Button) findViewById(R.id.time);
		plateText = (TextView) findViewById(R.id.plate);
		carTypeText = (TextView) findViewById(R.id.car_type);
		statusText = (TextView) findViewById(R.id.status);
		validityTimeText = (TextView) findViewById(R.id.validity_time);
		illegalNumberText = (TextView) findViewById(R.id.illegal_numer);
		promptCheckBox = (CheckBox) findViewById(R.id.prompt);
		daySpinner = (Spinner) findViewById(R.id.day);

		ArrayAdapter daySpinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item, dayOptions);
		daySpinner.setAdapter(daySpinnerAdapter);
		// Only hour, minute and second are set, so the default is 20:00:00 on today's date in
		// GMT+8.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// Without car info, the labels keep their layout text and the default time is used.
		if (carInfo != null) {
			// Reads MyApplication.userInfo directly, so this path needs a signed-in user.
			AlarmPrompt record = AppUtils.findAlarmPrompt(this.getApplicationContext(), MyApplication.userInfo.getPhone(), carInfo.getPlateNumber());
			if (record != null) {
				daySpinner.setSelection(record.getHour());
				calendar.set(Calendar.HOUR_OF_DAY, record.getMinute());
				calendar.set(Calendar.MINUTE, record.getRepeatCount());
				calendar.set(Calendar.SECOND, 0);
			}

			// Ticked only when a record exists and its duration equals 1; any other value, or no
			// record, leaves the box unticked.
			if (record != null && record.getDuration() == 1)
				promptCheckBox.setChecked(true); // 如果对应车牌的记录存在，则显示对应记录
			else
				promptCheckBox.setChecked(false);
			carNumber = carInfo.getPlateNumber();
			// The plate is shown with the area prefix string from resources in front of it.
			plateText.setText(getString(R.string.activity_add_car_info_area) + carNumber);
			carTypeText.setText(carInfo.getEngineNumber());
			statusText.setText(carInfo.getOwnerName());
			validityTimeText.setText(carInfo.getVehicleType());
			illegalNumberText.setText(carInfo.getBrand());
		}

		// Read after any saved values are applied. Example: with no record, hour 20 and minute 0
		// give the button text "20:00".
		timeMillis = calendar.getTimeInMillis();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		timeButton.setText(formatTime());
		bindListeners();
	}

	private void bindListeners() {
		saveButton.setOnClickListener(new SaveCarClickListener(this));
		timeButton.setOnClickListener(new UpdateMyCarClickListener(this));
		promptCheckBox.setOnCheckedChangeListener(new ToggleEnableCheckedListener(this));
	}

	/**
	 * The DateFormat instance is cast to SimpleDateFormat so its pattern can be set to 24-hour
	 * HH:mm; the text uses the device's default time zone.
	 */
	final String formatTime() {
		SimpleDateFormat sf = (SimpleDateFormat) DateFormat.getInstance();
		sf.applyPattern("HH:mm");
		String currentTime = sf.format(new Date(timeMillis));
		return currentTime;
	}
	
	/**
	 * Opens a 24-hour picker at the stored time read through a GMT+8 calendar; that same calendar
	 * is passed to UpdateCarTimeSetListener along with this activity.
	 */
	final void showTimePicker() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.setTimeInMillis(timeMillis);
		TimePickerDialog dialog = new TimePickerDialog(this, new UpdateCarTimeSetListener(this, calendar), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), true);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only sets the title and hides the message bar; view lookup happens in initViews, which
		// initContentView calls.
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.activity_my_licence_my_car));
		messageBar.setVisibility(View.GONE);
	}

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		inflateContentView(inflater, params, R.layout.activity_update_car_info, 1);
		
		// Must follow the inflation so that the findViewById calls in initViews find the new
		// layout.
		initViews();
	}
}
