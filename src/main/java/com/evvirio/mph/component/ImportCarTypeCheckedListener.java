/*
 * Stores the import car type string in ActivitySelectNumber.importCarType: the import text when
 * checked and the no-import text otherwise. SelectNumberSubmitListener sends this value as the
 * last request parameter.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.example.trafficmanager3.R;

class ImportCarTypeCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivitySelectNumber numberActivity;

	ImportCarTypeCheckedListener(ActivitySelectNumber activityselectnumber) {
		super();
		this.numberActivity = activityselectnumber;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(flag){
			numberActivity.importCarType = numberActivity.getString(R.string.import_car_type);
		}else{
			numberActivity.importCarType = numberActivity.getString(R.string.no_import_car_type);
		}
	}

}
