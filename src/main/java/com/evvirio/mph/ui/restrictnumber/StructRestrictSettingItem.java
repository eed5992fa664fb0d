/*
 * Builds its icon, title and check box in code and forwards every check change to a
 * RestrictToggleListener along with getId(). One listener can therefore serve several rows, told
 * apart by their view ids. bind sets the icon, title and listener, and setCheck drives the box
 * from code.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A setting row: icon, title and a check box that reports its state with the row's id.
 */
public class StructRestrictSettingItem extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    ImageView iconView;
    TextView titleView;
    CheckBox checkBox;
    /**
     * Stays null until bind is called, and changes made before then are dropped.
     */
    RestrictToggleListener listener;

    public StructRestrictSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        checkBox = new CheckBox(context);
        addView(iconView);
        // The title takes all the width left between the icon and the check box.
        addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(checkBox);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void bind(int drawable, int string, RestrictToggleListener listener) {
        iconView.setImageResource(drawable);
        titleView.setText(string);
        this.listener = listener;
    }

    /**
     * CheckBox.setChecked fires onCheckedChanged when the state actually changes, so a change made
     * from code also reaches a bound listener.
     */
    public void setCheck(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (listener != null) {
            // getId() is this row's view id, or View.NO_ID (-1) when it has none.
            listener.onItemToggled(getId(), checked);
        }
    }
}
