/*
 * Shows a row of indicator images in which the chosen child uses the selected image and the rest
 * use the unselected image. setupIndicators appends count ImageViews and selects the first.
 * setCurrentPositon then moves the selection by switching the new child to the selected image and
 * the old one back. currentPosition stays -1 until the first selection.
 */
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
    private int currentPosition = -1;
    private int selectedImageRes;
    private int unselectedImageRes;

    public StructSequenceDisplay(Context context) {
        this(context, null);
    }

    public StructSequenceDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StructSequenceDisplay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    // position must be a valid child index; the new indicator is marked before the old one is
    // cleared.
    public void setCurrentPositon(int position) {
        if (this.currentPosition == -1) {
            ((ImageView) getChildAt(position)).setImageResource(this.selectedImageRes);
            this.currentPosition = position;
        } else {
            ((ImageView) getChildAt(position)).setImageResource(this.selectedImageRes);
            ((ImageView) getChildAt(this.currentPosition)).setImageResource(this.unselectedImageRes);
            this.currentPosition = position;
        }
    }

    // Appends count images and selects the first. A count of 0 adds nothing and selects
    // nothing.
    public void setupIndicators(int count, int selectedImageRes, int unselectedImageRes) {
        this.count = count;
        this.selectedImageRes = selectedImageRes;
        this.unselectedImageRes = unselectedImageRes;
        // The 3 px margins put 6 px between neighbouring images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 3;
        params.rightMargin = 3;
        if (this.context != null) {
            int index = 0;
            while (true) {
                if (index >= this.count) {
                    // Images are appended, not replaced, so a second call leaves the earlier
                    // images in place, and index 0 still refers to the first child.
                    if (count > 0)
                        setCurrentPositon(0);
                    return;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(this.unselectedImageRes);
                addView(imageView, params);
                ++index;
            }
        }
    }
}
