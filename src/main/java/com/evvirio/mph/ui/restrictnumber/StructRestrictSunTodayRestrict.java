/*
 * Vertical layout of a caption above a row of digit images, both built in code. setDes sets the
 * caption, and setRestrictNumber clears and rebuilds the image row on every call. Each image is
 * made by addNumber.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import java.util.ArrayList;

/**
 * Today's restriction: a caption and one number image per restricted tail number ("no" when none).
 */
public class StructRestrictSunTodayRestrict extends LinearLayout {
    /**
     * Indexed by digit: NUMBER_IMAGES[7] is the image for tail number 7.
     */
    static final int[] NUMBER_IMAGES = {R.drawable.restrict_number_3_0, R.drawable.restrict_number_3_1,
            R.drawable.restrict_number_3_2, R.drawable.restrict_number_3_3, R.drawable.restrict_number_3_4,
            R.drawable.restrict_number_3_5, R.drawable.restrict_number_3_6, R.drawable.restrict_number_3_7,
            R.drawable.restrict_number_3_8, R.drawable.restrict_number_3_9};
    TextView desView;
    LinearLayout numberPart;

    public StructRestrictSunTodayRestrict(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desView = new TextView(context);
        numberPart = new LinearLayout(context);
        addView(desView);
        addView(numberPart);
    }

    public void setDes(String des) {
        desView.setText(des);
    }

    public void setRestrictNumber(ArrayList numbers) {
        numberPart.removeAllViews();
        for (Object number : numbers) {
            // Each element is turned into text and parsed as an int to choose its image; anything
            // other than a digit from 0 to 9 throws NumberFormatException or
            // ArrayIndexOutOfBoundsException.
            addNumber(NUMBER_IMAGES[Integer.parseInt(String.valueOf(number))], String.valueOf(number));
        }
        // An empty list shows the single "no" image with an empty description instead of a blank
        // row.
        if (numbers.isEmpty()) {
            addNumber(R.drawable.restrict_number_3_no, "");
        }
    }

    private void addNumber(int image, String number) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(image);
        // The digit text becomes the content description, so screen readers can announce the
        // image.
        view.setContentDescription(number);
        numberPart.addView(view);
    }
}
