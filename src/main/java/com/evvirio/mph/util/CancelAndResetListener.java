/*
 * Dialog button handler that closes the dialog and then calls AppUtils.requestUpdateInfo.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class CancelAndResetListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        AppUtils.requestUpdateInfo();
    }
}
