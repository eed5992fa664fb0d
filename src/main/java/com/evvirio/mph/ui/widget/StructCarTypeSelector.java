package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.trafficmanager3.R;

/**
 * Car-type picker; the visible text is the description and the tag holds the matching type number.
 */
public class StructCarTypeSelector extends StructDialogselectorList {
    public StructCarTypeSelector(Context paramContext) {
        super(paramContext, null);
    }

    public StructCarTypeSelector(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    /**
     * cartypedescription and cartypenumber must be parallel arrays with the same order and length.
     */
    public void applySelection(int paramInt) {
        String str1 = this.context.getResources().getStringArray(R.array.cartypedescription)[paramInt];
        String str2 = this.context.getResources().getStringArray(R.array.cartypenumber)[paramInt];
        setText(str1);
        setTag(str2);
    }

    @Override
    public void initDialogConfig() {
        this.itemsArrayRes = R.array.cartypedescription;
        this.title = "选择车型";
    }

    @Override
    public void onIndexSelected(int paramInt) {
        applySelection(paramInt);
        this.dialog.dismiss();
    }

    /**
     * Free-text values are ignored here; only index selections change this selector.
     */
    @Override
    public void onValueSelected(String paramString) {
    }

    /**
     * Finds a code in cartypenumber and selects it. An unknown code leaves text and tag unchanged,
     * and a null code throws.
     */
    public void selectByCode(String paramString) {
        String[] arrayOfString = this.context.getResources().getStringArray(R.array.cartypenumber);
        int i = 0;
        while (true) {
            if (i >= arrayOfString.length) {
                i = -1;
                break;
            }
            if (paramString.equals(arrayOfString[i]))
                break;
            ++i;
        }
        if (i != -1)
            applySelection(i);
    }
}
