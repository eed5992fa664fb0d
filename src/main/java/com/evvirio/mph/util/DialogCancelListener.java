/*
 * Click handler that cancels the dialog, whichever button was pressed.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
}
