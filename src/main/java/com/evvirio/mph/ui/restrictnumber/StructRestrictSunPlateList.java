/*
 * Vertical list that rebuilds one TextView per plate each time setPlateList is called; it is
 * constructed with a GestureDetector holding the default empty listener.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The user's plates restricted today, one line each.
 */
public class StructRestrictSunPlateList extends LinearLayout {
    GestureDetector gestureDetector;

    public StructRestrictSunPlateList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setPlateList(ArrayList plates) {
        // Old lines are removed first, so a new call replaces the list instead of appending; each
        // element is shown through String.valueOf, and an empty list leaves the view empty.
        removeAllViews();
        for (Object plate : plates) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(plate));
            addView(view);
        }
    }
}
