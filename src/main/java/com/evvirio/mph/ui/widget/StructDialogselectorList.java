/*
 * Shows a titled item list built by AppUtils.createTitledItemDialog from the title and array
 * resource a subclass sets in initDialogConfig. The two-argument constructor calls
 * initDialogConfig before registering the click listener.
 */
package com.evvirio.mph.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.ItemSelectListener;

public abstract class StructDialogselectorList extends TextView
        implements View.OnClickListener, ItemSelectListener {
    protected Context context;
    protected AlertDialog dialog = null;
    protected int itemsArrayRes;
    protected String title;

    public StructDialogselectorList(Context context) {
        super(context, null);
    }

    public StructDialogselectorList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDialogConfig();
        setOnClickListener(this);
    }

    public abstract void initDialogConfig();

    @Override
    public void onClick(View view) {
        // The dialog is built on the first click and reused afterwards, so changing title or
        // itemsArrayRes after that has no effect.
        if (this.dialog == null)
            this.dialog = AppUtils.createTitledItemDialog(this.context, this.title, this.itemsArrayRes, this);
        this.dialog.show();
    }
}
