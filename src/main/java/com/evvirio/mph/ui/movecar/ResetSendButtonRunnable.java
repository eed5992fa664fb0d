/*
 * Delayed task that re-enables the move-car send button and restores its send label, reaching the
 * button through the listener's view.
 */
package com.evvirio.mph.ui.movecar;

import com.example.trafficmanager3.R;

class ResetSendButtonRunnable implements Runnable {
	final SendClickListener sendListener;
	
	ResetSendButtonRunnable(SendClickListener sendListener){
		this.sendListener = sendListener;
	}
	@Override
	public void run(){
		sendListener.moveCar.requestButton.setEnabled(true);
		sendListener.moveCar.requestButton.setText(R.string.send);
	}
}
