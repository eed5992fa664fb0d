/*
 * Toggles the bus route step list between shown and hidden, and swaps the mode button's label
 * along with it.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.example.trafficmanager3.R;

class BusPathModeClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	BusPathModeClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Only GONE leads to showing the list; VISIBLE or INVISIBLE both lead to hiding it.
		if(owner.busPathStepLayout.getVisibility() == View.GONE) {
			owner.busPathStepLayout.setVisibility(View.VISIBLE);
			owner.busStepModeButton.setText(R.string.activity_query_circuit_activity_bus_path_map_mode);
		} else {
			owner.busPathStepLayout.setVisibility(View.GONE);
			owner.busStepModeButton.setText(R.string.activity_query_circuit_activity_bus_path_text_mode);
		}
	}

}
