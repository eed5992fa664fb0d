package com.evvirio.mph.component;

import android.view.View;

/**
 * View Click call-back
 */
interface ViewClickCallback {
	/**
	 * Called with the clicked view; AdminClickListener forwards each click here.
	 */
	public void onViewClicked(View view);
}
