/*
 * Starts a new place search on the route query screen when the view is clicked.
 */
package com.evvirio.mph.component;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	RefreshClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.searchPoi();
	}

}
