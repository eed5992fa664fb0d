/*
 * Marks the end point field as the one being edited and opens the address panel to choose it.
 */
package com.evvirio.mph.component;

import android.view.View;

class SelectEndPointListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	SelectEndPointListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPointButton = owner.endPointButton;
		owner.showAddressPanel();
	}

}
