/*
 * Sets ActivitySelectNumber.idCardType from the checkbox: the resident card type string when
 * checked and the organization type when unchecked. SelectNumberSubmitListener sends this string
 * with the request.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.example.trafficmanager3.R;

class IdCardTypeCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivitySelectNumber numberActivity;

	IdCardTypeCheckedListener(ActivitySelectNumber activityselectnumber) {
		numberActivity = activityselectnumber;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(flag){
			numberActivity.idCardType = numberActivity.getString(R.string.resident_identification_card_type);
		}else{
			numberActivity.idCardType = numberActivity.getString(R.string.organization_identification_card_type);
		}
	}

}
