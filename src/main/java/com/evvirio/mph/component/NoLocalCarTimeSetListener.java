/*
 * Stores the picked reminder time. It writes the hour and minute into the shared Calendar, then
 * copies them and the resulting millis into the activity. Finally it refreshes the time button's
 * text.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 添加外地车页面 时间设置回调
 */
class NoLocalCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final ActivityAddMyNoLocalCar activity;
  private final Calendar calendar;

  NoLocalCarTimeSetListener(ActivityAddMyNoLocalCar activity, Calendar calendar) {
    this.activity = activity;
    this.calendar = calendar;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
    // Seconds are zeroed, so a pick of 8:30 gives millis for 08:30:00 on the calendar's date; the
    // milliseconds field is left as it was.
    calendar.set(Calendar.SECOND, 0);

    activity.selectedHour = hourOfDay;
    activity.selectedMinute = minute;
    activity.selectedTimeMillis = calendar.getTimeInMillis();

    activity.timeButton.setText(activity.formatTime());
  }
}
