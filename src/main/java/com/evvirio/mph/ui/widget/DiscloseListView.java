package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DiscloseListView extends ListView {
    public DiscloseListView(Context paramContext) {
        super(paramContext);
    }

    public DiscloseListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public DiscloseListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Measure with an effectively unbounded AT_MOST height so every row is laid out
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // -2147483648 is MeasureSpec.AT_MOST and 536870911 is Integer.MAX_VALUE >> 2. The list
        // reports the full height of all its rows, for use inside a scrolling parent.
        super.onMeasure(paramInt1,
                View.MeasureSpec.makeMeasureSpec(536870911,
                        -2147483648));
    }
}
