/*
 * Stores the time chosen in the picker for an existing car's reminder. The calendar passed in at
 * construction is set to that hour and minute with zero seconds. The activity's hour, minute and
 * timeMillis then take the new values, and the time button shows formatTime's result.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class UpdateCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityUpdateMyCar activity;
    /**
     * This calendar is shared with whoever built the listener. Each pick changes it in place and
     * keeps its date.
     */
    private final Calendar calendar;

    UpdateCarTimeSetListener(ActivityUpdateMyCar activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    /**
     * Picking 7 and 30 gives
     * 07:30:00 on the calendar's current date; milliseconds are left as they were.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);
        this.calendar.set(Calendar.SECOND, 0);
        this.activity.hour = hourOfDay;
        this.activity.minute = minute;
        this.activity.timeMillis = this.calendar.getTimeInMillis();
        this.activity.timeButton.setText(this.activity.formatTime());
    }
}
