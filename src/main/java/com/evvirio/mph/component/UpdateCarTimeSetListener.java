package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class UpdateCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityUpdateMyCar activity;
    private final Calendar calendar;

    UpdateCarTimeSetListener(ActivityUpdateMyCar paramActivityUpdateMyCar, Calendar paramCalendar) {
        this.activity = paramActivityUpdateMyCar;
        this.calendar = paramCalendar;
    }

    /**
     * Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. Picking 7 and 30 gives
     * 07:30:00 on the calendar's current date; milliseconds are left as they were.
     */
    public void onTimeSet(TimePicker paramTimePicker, int paramInt1, int paramInt2) {
        this.calendar.set(11, paramInt1);
        this.calendar.set(12, paramInt2);
        this.calendar.set(13, 0);
        this.activity.hour = paramInt1;
        this.activity.minute = paramInt2;
        this.activity.timeMillis = this.calendar.getTimeInMillis();
        // formatTime runs after hour and minute are updated, so the button shows the new time.
        this.activity.timeButton.setText(this.activity.formatTime());
    }
}
