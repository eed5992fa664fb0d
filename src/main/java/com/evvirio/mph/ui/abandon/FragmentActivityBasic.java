/*
 * Bridges request callbacks to the UI. onRequestStart shows a progress dialog with id 1, and each
 * completion path hides it: result, status error, other failure or exception. A result goes to the
 * caller's Handler as a Bundle under "json_result", keeping the caller's what code. Errors go to
 * this activity's own uiHandler with what 1, 2 or 3. The progressDialog field is filled by
 * onCreateDialog the first time showDialog(1) runs.
 */
package com.evvirio.mph.ui.abandon;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

public class FragmentActivityBasic extends FragmentActivity implements
		RequestCallback {
	/**
	 * Receives error messages: what 1 carries the exception text, while 2 and 3 carry the error
	 * code as an Integer in obj.
	 */
	ToastHandler uiHandler = new ToastHandler(this);

	@Override
	public void onRequestStart() {
		showDialog(1);
	}

	/**
	 * The guard makes this a no-op before any dialog exists or once it is closed, since
	 * dismissDialog on an id never shown throws.
	 */
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}

	/**
	 * Null until showDialog(1) has run once; after that the activity reuses the dialog it cached.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			// Not cancelable, so the user cannot dismiss it; it closes through hideProgress.
			progressDialog = ProgressDialog
					.show(this, "", "请等待...", false, false, null);
			return progressDialog;
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public void onResultReceived(Handler h, String message, int what,
			RequestResult type, String command) {
		// The what value passes through unchanged, so the receiver can tell requests apart; the
		// message runs on whatever thread h is bound to.
		Message msg = Message.obtain(h, what);
		Bundle bundle = new Bundle();
		bundle.putString("json_result", message);

		msg.setData(bundle);
		h.sendMessage(msg);
		this.hideProgress();
	}

	@Override
	public void onStatusError(Handler h, int errorCode) {
		this.hideProgress();
		uiHandler.sendMessage(Message.obtain(uiHandler, 2,
				Integer.valueOf(errorCode)));
	}

	@Override
	public void onOtherFailure(Handler h, int errorCode) {
		this.hideProgress();
		uiHandler.sendMessage(Message.obtain(uiHandler, 3,
				Integer.valueOf(errorCode)));
	}

	@Override
	public void onExceptionThrown(Handler h, Exception e) {
		this.hideProgress();
		uiHandler.sendMessage(Message.obtain(uiHandler, 1, e.toString()));
	}
}
