/*
 * Opens the owning add-car screen's time picker when the attached view is clicked.
 */
package com.evvirio.mph.component;

import android.view.View;

class AddCarClickListener2 implements View.OnClickListener {
	final ActivityAddMyCar owner;
	
	AddCarClickListener2(ActivityAddMyCar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showTimePicker();
	}

}
