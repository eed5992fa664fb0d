package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DiscloseListView extends ListView {
    public DiscloseListView(Context context) {
        super(context);
    }

    public DiscloseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscloseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure with an effectively unbounded AT_MOST height so every row is laid out
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is Integer.MAX_VALUE >> 2. The list
        // reports the full height of all its rows, for use inside a scrolling parent.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(536870911,
                        View.MeasureSpec.AT_MOST));
    }
}
