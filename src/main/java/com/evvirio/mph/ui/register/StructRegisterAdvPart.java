/*
 * An optional section of the registration form for private cars and driver licences, shown only
 * while its checkbox is ticked. Ticking it sets the shared StructRegister step to 2 and shows the
 * content. Unticking it sets the step back to 1, so the register button ignores clicks, and hides
 * the content. The getters return the item maps from the car and licence children found at
 * inflation.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;

import java.util.HashMap;

public class StructRegisterAdvPart extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {

	Context context;
	Resources resources;

	StructRegisterCarItem carsItem;

	StructRegisterDriverLicenceItem driverLicenceItem;

	CheckBox enableCheck;

	HashMap dataMap;
	LinearLayout advContent;

	public StructRegisterAdvPart(Context context) {
		super(context, null);
	}

	public StructRegisterAdvPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();

	}

	/**
	 * Both getters go straight to the child items, so calling them before onFinishInflate throws
	 * because those fields are still null.
	 */
	public HashMap getCarsHashMap() {
		return carsItem.getItemListHashMap();
	}

	public HashMap getDriverLicenceHashMap() {
		return this.driverLicenceItem.getItemListHashMap();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The shared static step is changed here, and StructRegister.onClick reads it, so this
		// checkbox decides whether the register button submits anything.
		if (isChecked) {
			StructRegister.setStep(2);
			advContent.setVisibility(VISIBLE);
		} else {
			StructRegister.setStep(1);
			advContent.setVisibility(GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		advContent = (LinearLayout) this.findViewById(R.id.adv_content);

		carsItem = (StructRegisterCarItem) this
				.findViewById(R.id.cars_content);
		driverLicenceItem = (StructRegisterDriverLicenceItem) this
				.findViewById(R.id.drivers_content);
		enableCheck = (CheckBox) this.findViewById(R.id.enable_adv);
		carsItem.hideDeleteButton();
		driverLicenceItem.hideDeleteButton();
		dataMap = new HashMap();
		enableCheck.setOnCheckedChangeListener(this);
		// Starts collapsed, which matches an unticked checkbox. The step is not changed here, so
		// it keeps whatever value was last set.
		this.advContent.setVisibility(View.GONE);
	}

}
