/*
 * Dialog click handler with an empty body, so a click causes no action here.
 */
package com.evvirio.mph.util;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface aDialog, int aWhich)
    {
    }
}
