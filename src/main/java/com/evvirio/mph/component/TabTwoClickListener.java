/*
 * Selects the second tab of the query screen. It highlights the site info tab text, resets the
 * circuit tab's colour and shows only the site info panel.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.example.trafficmanager3.R;

class TabTwoClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	TabTwoClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.siteInfoText.setBackgroundColor(owner.getResources().getColor(R.color.button_1_background_pressed_color));
		owner.circuitText.setBackgroundColor(owner.getResources().getColor(R.color.button_1_background_default_color));
		owner.siteInfoPanel.setVisibility(View.VISIBLE);
		owner.circuitPanel.setVisibility(View.GONE);
	}

}
