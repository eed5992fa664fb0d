/*
 * Keeps the activity's residentIdCardType in step with a checkable button. Checked stores the
 * resident card-type string resource, and unchecked stores the organization one.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.example.trafficmanager3.R;

class CardTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityUpdateCarInformation activity;

    CardTypeCheckedListener(ActivityUpdateCarInformation activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // UpdateCarInfoClickListener sends this value as the first request parameter.
            this.activity.residentIdCardType = this.activity.getString(R.string.resident_identification_card_type);
            return;
        }
        this.activity.residentIdCardType = this.activity.getString(R.string.organization_identification_card_type);
    }
}
