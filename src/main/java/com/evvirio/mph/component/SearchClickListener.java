/*
 * Starts a bus route search between the chosen start and end points when clicked.
 */
package com.evvirio.mph.component;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	SearchClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.searchBusRoute();
	}

}
