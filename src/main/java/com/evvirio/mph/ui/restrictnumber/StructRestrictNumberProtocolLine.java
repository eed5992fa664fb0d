/*
 * Horizontal row of six TextViews built in the constructor. The static factory fills a row with
 * the week header, and setContent fills it from one TimetableInfo period. Header and data rows
 * share this layout, so their columns line up.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.mph.ui.datastruct.StopSchedule;
import com.evvirio.mph.ui.datastruct.TimetableInfo;

/**
 * One row of the restriction table: the period, then the tail numbers of Monday to Friday.
 */
public class StructRestrictNumberProtocolLine extends LinearLayout {
    static final String[] WEEK_HEADER = {"时间段", "星期一", "星期二", "星期三", "星期四", "星期五"};
    /**
     * One cell per header column, so every row has exactly six cells.
     */
    TextView[] cells = new TextView[WEEK_HEADER.length];

    public StructRestrictNumberProtocolLine(Context context) {
        super(context);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            // Width 0 with weights makes the period column twice as wide as each day column: 2
            // parts of 7 against 1 of 7.
            addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 0 ? 2 : 1));
        }
    }

    public static StructRestrictNumberProtocolLine createWeekHeader(Context context) {
        StructRestrictNumberProtocolLine header = new StructRestrictNumberProtocolLine(context);
        for (int i = 0; i < WEEK_HEADER.length; i++) {
            header.cells[i].setText(WEEK_HEADER[i]);
        }
        return header;
    }

    /** Days are keyed by Calendar.DAY_OF_WEEK: "2" is Monday, "6" Friday. */
    public void setContent(TimetableInfo period) {
        // The period cell shows the start and end texts joined by a hyphen.
        cells[0].setText(period.getStartTimeText() + "-" + period.getEndTimeText());
        for (int day = 2; day <= 6; day++) {
            // Keys "2" to "6" go to cells 1 to 5 (day - 1), and a day without a schedule shows an
            // empty cell. Example: day 4, Wednesday, goes to cells[3].
            StopSchedule schedule = (StopSchedule) period.getSchedules().get(String.valueOf(day));
            cells[day - 1].setText(schedule == null ? "" : schedule.getNumberText());
        }
    }
}
