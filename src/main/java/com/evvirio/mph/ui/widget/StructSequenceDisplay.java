package com.evvirio.mph.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressLint({"NewApi"})
public class StructSequenceDisplay extends LinearLayout {
    private Context context;
    private int count;
    // -1 means no indicator is selected yet.
    private int currentPosition = -1;
    private int selectedImageRes;
    private int unselectedImageRes;

    public StructSequenceDisplay(Context paramContext) {
        this(paramContext, null);
    }

    public StructSequenceDisplay(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }

    public StructSequenceDisplay(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
    }

    // paramInt must be a valid child index; the new indicator is marked before the old one is
    // cleared.
    public void setCurrentPositon(int paramInt) {
        if (this.currentPosition == -1) {
            ((ImageView) getChildAt(paramInt)).setImageResource(this.selectedImageRes);
            this.currentPosition = paramInt;
        } else {
            ((ImageView) getChildAt(paramInt)).setImageResource(this.selectedImageRes);
            ((ImageView) getChildAt(this.currentPosition)).setImageResource(this.unselectedImageRes);
            this.currentPosition = paramInt;
        }
    }

    // Appends paramInt1 images and selects the first. A count of 0 adds nothing and selects
    // nothing.
    public void setupIndicators(int paramInt1, int paramInt2, int paramInt3) {
        this.count = paramInt1;
        this.selectedImageRes = paramInt2;
        this.unselectedImageRes = paramInt3;
        // -2 is WRAP_CONTENT, and the 3 px margins put 6 px between neighbouring images.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.leftMargin = 3;
        localLayoutParams.rightMargin = 3;
        if (this.context != null) {
            int i = 0;
            while (true) {
                // Indicators are added, never replaced, so calling this again adds to the existing
                // children.
                if (i >= this.count) {
                    if (paramInt1 > 0)
                        setCurrentPositon(0);
                    return;
                }
                ImageView localImageView = new ImageView(getContext());
                localImageView.setImageResource(this.unselectedImageRes);
                addView(localImageView, localLayoutParams);
                ++i;
            }
        }
    }
}
