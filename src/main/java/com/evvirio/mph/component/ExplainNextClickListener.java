/*
 * Moves from the explanation screen to ActivitySelectNumber and finishes the explanation activity,
 * so Back from the number screen does not return to it.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

class ExplainNextClickListener implements View.OnClickListener {

	final ActivitySelectNumExplain explainActivity;

	ExplainNextClickListener(ActivitySelectNumExplain activityselectnumexplain) {
		explainActivity = activityselectnumexplain;
	}

	public void onClick(View view) {
		Intent intent = new Intent(explainActivity.getApplicationContext(),
				ActivitySelectNumber.class);
		explainActivity.startActivity(intent);
		explainActivity.finish();
	}
	
}
