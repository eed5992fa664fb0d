package com.evvirio.mph.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evvirio.mph.util.ItemSelectListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A TextView that opens a grid dialog built from a string-array resource when tapped.
 */
public abstract class StructDialogSelector extends TextView implements View.OnClickListener, ItemSelectListener {
    protected Context context;
    protected AlertDialog dialog = null;
    protected int itemsArrayRes;
    protected String title;

    /**
     * This form does not set context or run initDialogConfig, so a click has no resource to build
     * from.
     */
    public StructDialogSelector(Context paramContext) {
        super(paramContext, null);
    }

    public StructDialogSelector(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        // Subclasses fill in itemsArrayRes and title here, before the click listener is attached.
        initDialogConfig();
        setOnClickListener(this);
    }

    /**
     * Builds one option item per string and lays them out as table rows.
     */
    private View buildContentView(int paramInt, ItemSelectListener paramItemSelectListener) {
        String[] arrayOfString = this.context.getResources().getStringArray(paramInt);
        ArrayList localArrayList1 = new ArrayList();
        int i = arrayOfString.length;
        for (int j = 0; j < i; ++j) {
            DialogOptionItem localDialogOptionItem = new DialogOptionItem(this, this.context, arrayOfString[j], this);
            localArrayList1.add(localDialogOptionItem);
        }
        ArrayList localArrayList2 = new ArrayList();
        int k = localArrayList1.size();
        int m = 0;
        // Split the items into rows of ten; the last row takes the remainder
        while (true) {
            // For example, 25 items make rows 0-10 and 10-20, then a final row 20-25. 20 items
            // make just 0-10 and 10-20, and 0 items make one empty row.
            int n = 10 * m;
            ++m;
            int i1 = 10 * m;
            if ((n > k) || (k > i1)) {
                OptionRow localOptionRow2 = new OptionRow(this, this.context);
                localOptionRow2.setItems(localArrayList1.subList(n, i1));
                localArrayList2.add(localOptionRow2);
                continue;
            }
            OptionRow localOptionRow1 = new OptionRow(this, this.context);
            localOptionRow1.setItems(localArrayList1.subList(n, k));
            localArrayList2.add(localOptionRow1);
            TableLayout localTableLayout = new TableLayout(this.context);
            // -7829368 is Color.GRAY (0xFF888888).
            localTableLayout.setBackgroundColor(-7829368);
            // Stretching all columns spreads each row's items across the full width.
            localTableLayout.setStretchAllColumns(true);
            Iterator localIterator = localArrayList2.iterator();
            while (localIterator.hasNext()) {
                OptionRow localOptionRow3 = (OptionRow) localIterator.next();
                localTableLayout.addView(localOptionRow3);
            }
            return localTableLayout;
        }
    }

    public AlertDialog createDialog(Context paramContext, String paramString, int paramInt, ItemSelectListener paramItemSelectListener) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
        localBuilder.setView(buildContentView(paramInt, paramItemSelectListener));
        AlertDialog localAlertDialog = localBuilder.create();
        localAlertDialog.getWindow().requestFeature(1);
        return localBuilder.create();
    }

    /**
     * Must set itemsArrayRes and title; it is called during construction.
     */
    public abstract void initDialogConfig();

    @Override
    public void onClick(View paramView) {
        // The dialog is built once and reused, so later changes to title or itemsArrayRes are not
        // shown.
        if (this.dialog == null)
            this.dialog = createDialog(this.context, this.title, this.itemsArrayRes, this);
        this.dialog.show();
    }
}
