/*
 * Records the time chosen in the add-car time picker. The shared calendar is moved to that hour
 * and minute, the activity's hour, minute and timeMillis fields are updated, and the time button's
 * label is refreshed from formatTime.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class AddCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityAddMyCar activity;
    /**
     * This is the calendar handed in by the caller. It is changed in place, and its date part is
     * kept.
     */
    private final Calendar calendar;

    AddCarTimeSetListener(ActivityAddMyCar activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    /**
     * Same as UpdateCarTimeSetListener.
     * Seconds are zeroed so timeMillis lands on the chosen minute.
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
