/*
 * Narrows RestrictNumberListLayout to a single period by wrapping that period in a one-element
 * list for the inherited setContent.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.util.AttributeSet;

import com.evvirio.mph.ui.datastruct.TimetableInfo;

import java.util.Collections;

/**
 * The week table of the current restriction period.
 */
public class StructRestrictSunWeekPart extends RestrictNumberListLayout {

    public StructRestrictSunWeekPart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(TimetableInfo period) {
        setContent(Collections.singletonList(period));
    }
}
