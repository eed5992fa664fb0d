/*
 * Dialog button handler whose only action is cancelling the clicked dialog.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
