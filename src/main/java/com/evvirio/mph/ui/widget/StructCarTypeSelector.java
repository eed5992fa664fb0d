/*
 * Lets the user pick a vehicle type from a dialog. initDialogConfig lists the cartypedescription
 * entries, and choosing index i shows description i as the text and stores entry i of
 * cartypenumber as the tag. The two arrays must therefore stay index-aligned and equally long.
 * selectByCode does the reverse lookup from a stored code.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.trafficmanager3.R;

public class StructCarTypeSelector extends StructDialogselectorList {
    public StructCarTypeSelector(Context context) {
        super(context, null);
    }

    public StructCarTypeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applySelection(int index) {
        String description = this.context.getResources().getStringArray(R.array.cartypedescription)[index];
        String typeNumber = this.context.getResources().getStringArray(R.array.cartypenumber)[index];
        setText(description);
        setTag(typeNumber);
    }

    @Override
    public void initDialogConfig() {
        this.itemsArrayRes = R.array.cartypedescription;
        this.title = "选择车型";
    }

    @Override
    public void onIndexSelected(int index) {
        applySelection(index);
        this.dialog.dismiss();
    }

    @Override
    public void onValueSelected(String value) {
    }

    public void selectByCode(String code) {
        String[] codes = this.context.getResources().getStringArray(R.array.cartypenumber);
        // This is a linear search for the first matching code, with -1 marking no match. For codes
        // {A, B} and code B it stops at 1. For code C it runs past the end and leaves the view
        // unchanged, and a null code throws on equals.
        int index = 0;
        while (true) {
            if (index >= codes.length) {
                index = -1;
                break;
            }
            if (code.equals(codes[index]))
                break;
            ++index;
        }
        if (index != -1)
            applySelection(index);
    }
}
