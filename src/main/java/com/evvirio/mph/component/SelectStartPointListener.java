/*
 * Marks the start point field as the one being edited and opens the address panel to choose it.
 */
package com.evvirio.mph.component;

import android.view.View;

class SelectStartPointListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	SelectStartPointListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPointButton = owner.startPointButton;
		owner.showAddressPanel();
	}

}
