/*
 * Shows a string-array resource as a grid of options in an AlertDialog built on the first click,
 * and reshows that same dialog on later clicks. Subclasses choose the array and title in
 * initDialogConfig, which the two-argument constructor calls before registering the click
 * listener. Each option item gets this view as its listener, so choices come back through the
 * ItemSelectListener methods. The one-argument constructor sets no context, no configuration and
 * no listener.
 */
package com.evvirio.mph.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evvirio.mph.util.ItemSelectListener;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StructDialogSelector extends TextView implements View.OnClickListener, ItemSelectListener {
    protected Context context;
    protected AlertDialog dialog = null;
    protected int itemsArrayRes;
    protected String title;

    public StructDialogSelector(Context context) {
        super(context, null);
    }

    public StructDialogSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDialogConfig();
        setOnClickListener(this);
    }

    private View buildContentView(int arrayRes, ItemSelectListener listener) {
        String[] labels = this.context.getResources().getStringArray(arrayRes);
        ArrayList items = new ArrayList();
        int labelCount = labels.length;
        for (int index = 0; index < labelCount; ++index) {
            DialogOptionItem item = new DialogOptionItem(this, this.context, labels[index], this);
            items.add(item);
        }
        ArrayList rows = new ArrayList();
        int itemCount = items.size();
        int rowIndex = 0;
        // Split the items into rows of ten; the last row takes the remainder
        while (true) {
            int rowStart = 10 * rowIndex;
            ++rowIndex;
            int rowEnd = 10 * rowIndex;
            // With 25 items, rows 0-10 and 10-20 are full because 25 exceeds their ends; 20-30
            // then fails both tests and becomes the last row, 20-25. With 20 items, the pass over
            // 10-20 is already the last row, so no empty row follows. With 0 items, a single empty
            // row is added.
            if ((rowStart > itemCount) || (itemCount > rowEnd)) {
                OptionRow fullRow = new OptionRow(this, this.context);
                fullRow.setItems(items.subList(rowStart, rowEnd));
                rows.add(fullRow);
                continue;
            }
            OptionRow lastRow = new OptionRow(this, this.context);
            lastRow.setItems(items.subList(rowStart, itemCount));
            rows.add(lastRow);
            // The rows go into a gray table with stretched columns, so each row spreads its items
            // across the width.
            TableLayout table = new TableLayout(this.context);
            table.setBackgroundColor(Color.GRAY);
            table.setStretchAllColumns(true);
            Iterator rowIterator = rows.iterator();
            while (rowIterator.hasNext()) {
                OptionRow row = (OptionRow) rowIterator.next();
                table.addView(row);
            }
            return table;
        }
    }

    public AlertDialog createDialog(Context context, String title, int arrayRes, ItemSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(buildContentView(arrayRes, listener));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return builder.create();
    }

    public abstract void initDialogConfig();

    @Override
    public void onClick(View view) {
        if (this.dialog == null)
            this.dialog = createDialog(this.context, this.title, this.itemsArrayRes, this);
        this.dialog.show();
    }
}
