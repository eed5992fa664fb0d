/*
 * Selects the first tab of the query screen. It highlights the circuit tab text, resets the site
 * info tab's colour and shows only the circuit panel.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.example.trafficmanager3.R;

class TabOneClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	TabOneClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.circuitText.setBackgroundColor(owner.getResources().getColor(R.color.button_1_background_pressed_color));
		owner.siteInfoText.setBackgroundColor(owner.getResources().getColor(R.color.button_1_background_default_color));
		owner.circuitPanel.setVisibility(View.VISIBLE);
		owner.siteInfoPanel.setVisibility(View.GONE);
	}

}
