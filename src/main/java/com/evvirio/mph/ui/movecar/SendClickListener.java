/*
 * Confirm-button callback that builds move-car parameters from the view's inputs, sends them with
 * the view's handler, and locks the send button for one minute.
 */
package com.evvirio.mph.ui.movecar;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import java.util.HashMap;

import app.common.strings.StringLookup;

class SendClickListener implements DialogInterface.OnClickListener{
	final UIMoveCar moveCar;
	SendClickListener(UIMoveCar moveCar) {
		this.moveCar = moveCar;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The same millisecond timestamp fills both the first and the last parameter.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		// The plate is the city selector's text followed by the typed number, and the last text
		// value is the checked radio button's label; onFinishInflate checks RadioButton1, so a
		// button is always checked here.
		HashMap parameters = RequestHelper.buildMoveCarParams(
				timeStamp, 
				MyApplication.userInfo.getPhone(), 
				moveCar.citySelector.getText() + moveCar.plateNumberInput.getText().toString(), 
				((RadioButton)moveCar.radioGroup.findViewById(moveCar.radioGroup.getCheckedRadioButtonId())).getText().toString(), 
				timeStamp
		);
		// context must be an ActivityBasic that also implements RequestCallback, or these casts
		// throw; 1 is the what code ResponseHandler switches on.
		RequestHelper.sendRequest(((ActivityBasic)moveCar.context), StringLookup.get("cq"), StringLookup.get("ae"),
				parameters, (RequestCallback)moveCar.context, moveCar.handler, 1, true);
		
		
		// disable the request button and re-enable it 60 seconds later
		moveCar.requestButton.setEnabled(false);
		moveCar.requestButton.setText(R.string.send_later);
		final int resetButtonTimeout = 60*1000;
		// Posted on the same handler, so ResetSendButtonRunnable runs on that handler's thread
		// after 60000 ms.
		moveCar.handler.postDelayed(new ResetSendButtonRunnable(this), resetButtonTimeout);
	}
}
