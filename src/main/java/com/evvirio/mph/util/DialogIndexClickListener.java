/*
 * Passes the clicked index to the ItemSelectListener's onIndexSelected; for list items this is the
 * position, for buttons a DialogInterface button constant.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class DialogIndexClickListener implements DialogInterface.OnClickListener {
    private final ItemSelectListener selectListener;
    
    DialogIndexClickListener(ItemSelectListener aSL)
    {
        selectListener = aSL;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectListener.onIndexSelected(which);
    }
}
