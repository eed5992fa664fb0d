/*
 * Dialog click handler that only calls cancel on the dialog.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
