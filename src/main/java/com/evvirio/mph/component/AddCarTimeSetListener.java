package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class AddCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityAddMyCar activity;
    private final Calendar calendar;

    AddCarTimeSetListener(ActivityAddMyCar paramActivityAddMyCar, Calendar paramCalendar) {
        this.activity = paramActivityAddMyCar;
        this.calendar = paramCalendar;
    }

    /**
     * Same as UpdateCarTimeSetListener: fields 11, 12 and 13 are hour of day, minute and second.
     * Seconds are zeroed so timeMillis lands on the chosen minute.
     */
    public void onTimeSet(TimePicker paramTimePicker, int paramInt1, int paramInt2) {
        this.calendar.set(11, paramInt1);
        this.calendar.set(12, paramInt2);
        this.calendar.set(13, 0);
        this.activity.hour = paramInt1;
        this.activity.minute = paramInt2;
        this.activity.timeMillis = this.calendar.getTimeInMillis();
        this.activity.timeButton.setText(this.activity.formatTime());
    }
}
