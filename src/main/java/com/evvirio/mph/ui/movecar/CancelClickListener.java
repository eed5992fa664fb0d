/*
 * Cancel callback for the move-car prompt; it acts on nothing itself, and NegativeClickListener
 * dismisses the dialog after it runs.
 */
package com.evvirio.mph.ui.movecar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final UIMoveCar moveCar;
	CancelClickListener(UIMoveCar moveCar) {
		this.moveCar = moveCar;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
